/*
 * Lists followed malls with one layout per row, in a normal mode and an edit mode that shows a
 * selection control on each row. Taps on that control go to a shared select listener that toggles
 * the bean and keeps selectedIds in step, while taps on the row open the mall. removeSelected then
 * drops the chosen rows from the list with a removal notice per row.
 */
package com.gartavel.shop.module.account.adapter;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.shop.view.urecyclerview.URecyclerAdapter;

import java.util.HashSet;

public class MallAdapter extends URecyclerAdapter<MallBean> {
    private Context context;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;

    public int mode = MODE_NORMAL;

    /**
     * Package-private so the select listener can update it directly.
     */
    HashSet<String> selectedIds = new HashSet<>();

    private View.OnClickListener itemSelectListener = new MallItemSelectListener(this);
    private View.OnClickListener itemClickListener = new MallItemOpenListener(this);

    public MallAdapter(Context context) {
        this.context = context;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Walks backwards so removing index i does not shift the indices still to visit. With data [A,
     * B, C] and ids {A, C}, it removes 2 then 0, notifies each, and leaves ids empty. Each match
     * also removes its id from the passed set, which the caller sees; with data [A, A] and {A},
     * only the last A goes.
     */
    public void removeSelected(HashSet<String> ids) {
        for (int i = getDatas().size() - 1; i >= 0; i--) {
            MallBean bean = getDatas().get(i);
            String id = bean.id;
            if (ids.contains(id)) {
                if (ids.contains(id)) {
                    ids.remove(id);
                }
                getDatas().remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    @ColorRes
    protected int footColorHandler() {
        //修改底部颜色
        return android.R.color.transparent;
    }

    @Override
    public void clear() {
        // Empties only the data list; selectedIds keeps its ids.
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mall_list, parent, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new MallViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MallViewHolder) {
            MallViewHolder vh = (MallViewHolder) holder;
            MallBean data = mDatas.get(position);
            ImageLoadHelper.loadWithPlaceholder(context, data.logo_url, vh.image, R.drawable.ic_loading);
            // The follower count is shown with a suffix meaning people following.
            vh.favoriteText.setText(data.favorite_count + "人关注");
            vh.nameText.setText(data.name);
            // Edit controls are reset before the mode is applied because holders are recycled.
            vh.selectLayout.setVisibility(View.GONE);
            vh.selectLayout.setSelected(false);
            if (mode == MODE_EDIT) {
                vh.selectLayout.setVisibility(View.VISIBLE);
                vh.selectLayout.setSelected(data.selected);
            }
            vh.selectLayout.setTag(data);
            vh.selectLayout.setOnClickListener(itemSelectListener);
            // The image view is stored under the ivItem key next to the bean, where the open
            // listener reads it.
            vh.itemView.setTag(R.id.ivItem, vh.image);
            vh.itemView.setTag(data);
            vh.itemView.setOnClickListener(itemClickListener);
        }
    }

    class MallViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText;
        TextView favoriteText;
        View selectLayout;

        MallViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivItem);
            nameText = (TextView) view.findViewById(R.id.tvName);
            favoriteText = (TextView) view.findViewById(R.id.tvAttention);
            selectLayout = view.findViewById(R.id.layoutSelect);
        }
    }
}
