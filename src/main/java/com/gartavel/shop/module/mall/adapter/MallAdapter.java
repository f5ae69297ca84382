/*
 * Binds MallBean items to item_mall_list rows that show a logo, a name and a follower count. All
 * row taps go to one shared MallItemClickListener. Each bound row carries its bean as the view tag
 * and its cover image under the ivItem key, and the listener reads the bean back to open that
 * shop's detail page.
 */
package com.gartavel.shop.module.mall.adapter;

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

/**
 * 商家列表
 */

public class MallAdapter extends URecyclerAdapter<MallBean> {
    private Context context;
    private View.OnClickListener clickListener;

    public MallAdapter(Context context) {
        // One listener serves every row and tells rows apart by their tag, not by position.
        clickListener = new MallItemClickListener(this);
        this.context = context;
    }

    @Override
    public void clear() {
        // notifyDataSetChanged runs even when mDatas is null, so the list redraws empty.
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the data items; mDatas must be non-null when this is called.
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent,
                                                              int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_mall_list,
                parent, false);
        // Replaces the inflated layout params so each row fills the width and wraps its height.
        v.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MallViewHolder(v);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder,
                                         int position) {
        // Holders of any other type are left as they are.
        if (holder instanceof MallViewHolder) {
            MallViewHolder rh = (MallViewHolder) holder;
            MallBean mallBean = mDatas.get(position);
            ImageLoadHelper.loadWithPlaceholder(context, mallBean.logo_url, rh.coverImage, R.drawable.ic_loading);
            // Shows the count followed by '人关注'; for example, 12 becomes '12人关注'.
            rh.attentionText.setText(mallBean.favorite_count + "人关注");
            rh.nameText.setText(mallBean.name);
            //使用tag标识点击视图和具体对象的关系
            rh.itemView.setTag(R.id.ivItem, rh.coverImage);
            rh.itemView.setTag(mallBean);
            rh.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    @ColorRes
    protected int footColorHandler() {
        // Gives the footer a transparent color.
        return android.R.color.transparent;
    }

    class MallViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView attentionText;

        MallViewHolder(View v) {
            super(v);
            coverImage = (ImageView) v.findViewById(R.id.ivItem);
            nameText = (TextView) v.findViewById(R.id.tvName);
            attentionText = (TextView) v.findViewById(R.id.tvAttention);
        }
    }
}
