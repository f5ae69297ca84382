/*
 * Binds PreferenceItem entries from the inherited mDatas list to tool rows that each show a title
 * and an optional icon. onCreateRecyclerViewHolder inflates one layout for every view type, and
 * onBindRecyclerViewHolder fills it in. Binding also stores the item as the row's tag and attaches
 * a MyToolsClickListener, which forwards the click to the listener given to setItemClickListener.
 * A row whose item type is 14 also shows a NewbieGuide page that highlights that row.
 */
package com.gartavel.shop.module.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.gartavel.shop.R;
import com.gartavel.shop.module.common.bean.PreferenceItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyToolsAdapter extends URecyclerAdapter<PreferenceItem> {
    /**
     * Being Serializable, an implementation can be put into a Bundle or Intent as a serializable
     * extra.
     */
    public interface ItemClickListener extends Serializable {
        void onItemClick(View view, PreferenceItem item);
    }

    private Context context;

    private List<PreferenceItem> items;

    /**
     * Package-private so MyToolsClickListener can read it. It must be set before any row is
     * clicked, because that listener calls it without a null check.
     */
    ItemClickListener listener;

    /**
     * The context must be an Activity if any bound item has type 14, since the guide casts it to
     * Activity.
     */
    public MyToolsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Returns the inherited mDatas reference itself, so changes made through it alter what the
     * adapter binds.
     */
    public List<PreferenceItem> getItems(){
        return mDatas;
    }

    @Override
    @ColorRes
    protected int footColorHandler() {
        return android.R.color.transparent;
    }

    @Override
    public void clear() {
        // Only clear guards against a null list; getAdapterItemCount calls mDatas.size() directly
        // and needs a non-null list.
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

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_my_tool_holder, parent, false);
        // Replacing the inflated params with MATCH_PARENT width and WRAP_CONTENT height makes each
        // row span the list's width.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ToolViewHolder(view);
    }


    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {


    if (holder instanceof ToolViewHolder) {
            ToolViewHolder toolViewHolder = (ToolViewHolder) holder;
            PreferenceItem item = mDatas.get(position);
            toolViewHolder.title.setText(item.title);
            // An iconRes of zero or below leaves the image view as it is.
            if (item.iconRes > 0) {
                toolViewHolder.icon.setImageResource(item.iconRes);
            }
           // 如果当前类型为:我的二维码
            if (item.type == 14){
                // 在该 item 上显示引导页
                NewbieGuide
                        .with((Activity) context)
                        .setLabel("guide2")
                        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(toolViewHolder.itemView)
                                .setLayoutRes(R.layout.view_guide_simple_mycode, new int[0]))
                        .show();
            }
            toolViewHolder.itemView.setTag(item);

            // A new listener that captures this row's item is made on every bind, so a recycled
            // row reports the item it currently shows.
            toolViewHolder.itemView.setOnClickListener(new MyToolsClickListener(this, item));
        }
    }

    class ToolViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        TextView tv_des;

        ToolViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.my_tool_img);
            title = (TextView) itemView.findViewById(R.id.my_tool_text);
        }
    }


}
