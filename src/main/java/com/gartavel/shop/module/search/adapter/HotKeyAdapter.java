/*
 * Feeds the horizontal strip of hot keywords on the search page, turning each SearchHotKeyBean
 * into a wrap-sized chip that shows its keyword. SearchAdapter's hot key holder creates one
 * instance, hands it the page listener through setClickListener, and refills it with update on
 * every bind. Each chip's itemView is tagged with its bean and shares one
 * HotKeyChildClickListener. That listener reads the tag and the clickListener field at click time,
 * so it always reports the bean bound most recently.
 */
package com.gartavel.shop.module.search.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.search.bean.SearchHotKeyBean;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class HotKeyAdapter extends URecyclerAdapter<SearchHotKeyBean> {

    private Context context;
    private int padding;
    /**
     * Package-private so HotKeyChildClickListener can read it on each click; while it is null,
     * chip clicks are ignored.
     */
    SearchAdapter.OnItemClickListener clickListener;

    public HotKeyAdapter(Context context) {
        this.padding = 0;
        this.context = context;
        // dp_5 converted to pixels and truncated to int, used as the left and right inset of every
        // divider.
        this.padding = (int) this.context.getResources().getDimension(R.dimen.dp_5);
    }

    public void setClickListener(SearchAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public UDividerItem dividerHandler(int position, int refWidth, int spaceCount, int direction) {

        UDividerItem item = super.dividerHandler(position, refWidth, spaceCount, direction);
        // 分割线设置
        item.dividerRect = new Rect(padding, 0, padding, 0);
        item.dividerType = 2;
        // Transparent, so the divider only adds a horizontal gap between chips and draws nothing
        // visible.
        item.dividerColor = ContextCompat.getColor(context, android.R.color.transparent);

        return item;
    }

    @Override
    public void clear() {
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
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_search_hotkey_child, viewGroup, false);
        // Wrap content in both directions so each chip is only as wide as its keyword inside the
        // horizontal list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new HotKeyChildViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HotKeyChildViewHolder) {
            HotKeyChildViewHolder childViewHolder = (HotKeyChildViewHolder) holder;
            SearchHotKeyBean bean = mDatas.get(position);

            // 热门关键字设置
            childViewHolder.keywordView.setText(bean.keyword);

            // 热门关键字添加点击事件
            childViewHolder.itemView.setTag(bean);
            // The listener is shared by all chips; it finds which bean was tapped from the tag set
            // on the line above.
            childViewHolder.itemView.setOnClickListener(childClickListener);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    class HotKeyChildViewHolder extends RecyclerView.ViewHolder {

        private TextView keywordView;

        HotKeyChildViewHolder(View view) {
            super(view);

            keywordView = (TextView) view.findViewById(R.id.tvKey);
        }
    }

    /**
     * One instance for the whole adapter; the tapped bean comes from the view tag, not from
     * anything captured here.
     */
    private View.OnClickListener childClickListener = new HotKeyChildClickListener(this);

    public interface OnHotKeyClickListener {
        void onItemClick(View v, Object obj);
    }
}
