/*
 * Drives a single-choice category menu: each row shows a category name and is highlighted when its
 * position equals selectedPosition. Selection changes either through setSelectedPosition or
 * through the NavigationClickListener attached at bind time. That listener writes selectedPosition
 * and listener directly, which is why both fields are package-private, then reports the tap to the
 * registered OnCategoryClickListener. Every selection change redraws the whole list with
 * notifyDataSetChanged.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.shop.bean.CategoryBean;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class CategoryNavigationAdapter extends URecyclerAdapter<CategoryBean> {
    private Context context;
    /**
     * -1 means no row is highlighted, because no bound position can ever equal it.
     */
    int selectedPosition = -1;

    public CategoryNavigationAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        // Selecting the current row again returns early and does not refresh the list.
        if (selectedPosition == position) {
            return;
        }
        // Out-of-range positions are ignored, so the current highlight stays. With 5 items, both 5
        // and -1 are rejected, and any position is rejected while the list is empty.
        if (position >= mDatas.size() || position < 0) {
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Read by NavigationClickListener on every tap; null means taps only move the highlight.
     */
    OnCategoryClickListener listener;

    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.listener = onCategoryClickListener;
    }

    @Override
    public void clear() {
        if (null != mDatas) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public UDividerItem dividerHandler(int position, int dividerWidthRes, int defaultDividerType, int defaultColorId) {
        UDividerItem item = new UDividerItem();
        // Uses the divider width passed in for all four insets, type 1 and the caller's default
        // colour, and ignores position and the default divider type.
        item.dividerRect = new Rect(dividerWidthRes, dividerWidthRes,
                dividerWidthRes, dividerWidthRes);
        item.dividerType = 1;
        item.dividerColor = defaultColorId;
        return item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_navigation, parent, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new NavigationViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (viewholder instanceof NavigationViewHolder) {
            NavigationViewHolder holder = (NavigationViewHolder) viewholder;
            CategoryBean item = mDatas.get(position);
            // Holders are recycled, so the selected state is cleared before the highlight is
            // applied again; otherwise a reused row could keep a stale selected look.
            holder.nameView.setSelected(false);
            if (position == selectedPosition) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_bg_color));
                holder.nameView.setSelected(true);
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            holder.nameView.setText(item.name);
            holder.itemView.setTag(item);
            // The position is captured when the row is bound and a new listener is made on each
            // bind, so the selected index a tap reports is the one this row had at its latest
            // bind.
            holder.itemView.setOnClickListener(new NavigationClickListener(this, position));
        }
    }

    class NavigationViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        TextView nameView;


        public NavigationViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            itemLayout = itemView.findViewById(R.id.layoutItem);
        }
    }

    public interface OnCategoryClickListener {

        /**
         * Called after selectedPosition has already moved to the tapped row but before the list is
         * redrawn.
         */
        public void onCategoryClick(View view, int position, CategoryBean categoryBean);
    }

}
