/*
 * Shows the child categories of one section as square icon tiles with titles, and
 * CategorySectionAdapter creates one instance for each section row. Tile size is worked out from
 * the screen width when a row is bound, so three tiles fill the content area. One shared
 * CategoryItemClickListener handles every tile and reads the tapped category back from the view
 * tag that binding sets.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.shop.bean.CategoryBean;
import com.gartavel.utils.DisplayUtils;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class CategoryPieceAdapter extends URecyclerAdapter<CategoryBean> {
    private Context context;
    /**
     * A single listener instance serves all rows; it does not need the position because each row
     * carries its own CategoryBean in its tag.
     */
    private View.OnClickListener itemClickListener = new CategoryItemClickListener(this);
    private CategoryBean selectedCategory;

    public CategoryPieceAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedCategory(CategoryBean selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public static final int ITEM_VIEW_TYPE = 1;

    @Override
    public UDividerItem dividerHandler(int position, int dividerWidthRes, int defaultDividerType, int defaultColorId) {
        // Keeps the base handler's item but replaces its inset with a zero Rect, type 2 and
        // transparent colour, whatever position is asked for.
        UDividerItem item = super.dividerHandler(position, dividerWidthRes, defaultDividerType, defaultColorId);
        item.dividerRect = new Rect(0, 0,
                0, 0);
        item.dividerType = 2;
        item.dividerColor = ContextCompat.getColor(context, android.R.color.transparent);
        return item;
    }

    @Override
    public void clear() {
        if (null != mDatas) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_piece_item, parent, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new PieceItemViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (viewholder instanceof PieceItemViewHolder) {
            PieceItemViewHolder holder = (PieceItemViewHolder) viewholder;
            CategoryBean item = mDatas.get(position);
            holder.titleView.setText(item.name);
            // dp_8 is read in pixels, so the value depends on screen density and is cast down to
            // an int.
            int padding = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.dp_8);
            // 内容区占屏幕宽度的 7/10，每行三个图标
            int contentWidth = (DisplayUtils.getScreenWidth(context) * 7 / 10) - padding * 2;
            // Integer division truncates. Example: on a 1080 px wide screen where dp_8 is 24 px,
            // 1080*7/10 = 756, minus 48 gives 708, and 708/3 = 236 px per tile.
            holder.iconLayout.getLayoutParams().width = contentWidth / 3;
            // The height copies the width just set, so every icon area is square.
            holder.iconLayout.getLayoutParams().height = holder.iconLayout.getLayoutParams().width;
            // A null or empty icon skips loading and clears what the ImageView showed before.
            if (!TextUtils.isEmpty(item.icon)) {
                ImageLoadHelper.load(holder.itemView.getContext(), item.icon, holder.iconView);
            } else {
                Glide.with(holder.itemView.getContext()).clear(holder.iconView);
                holder.iconView.setImageDrawable(null);
            }
            // The click listener depends on this tag to find the category, so the tag must be set
            // on each bind.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot rather than the category and changes when
        // items shift.
        return position;
    }

    class PieceItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        View iconLayout;


        public PieceItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivIcon);
            titleView = itemView.findViewById(R.id.tvTitle);
            iconLayout = itemView.findViewById(R.id.layoutIcon);
        }
    }
}
