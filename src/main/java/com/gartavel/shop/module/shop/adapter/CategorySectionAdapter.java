/*
 * Lists category sections. Each row has a title bar and a nested three-column grid of that
 * section's child categories. Each SectionViewHolder owns its own CategoryPieceAdapter and
 * URecyclerView grid, and binding just feeds that holder the row's children. Tapping the title bar
 * goes through CategoryClickListener to the product list for the section category.
 * updateCategories changes the bound beans in place.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.shop.bean.CategoryBean;
import com.gartavel.shop.view.GridLayoutManagerFixed;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;
import com.shop.view.urecyclerview.URecyclerAdapter;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CategorySectionAdapter extends URecyclerAdapter<CategoryBean> {
    private Context context;
    /**
     * Shared by every title bar; the tapped section comes from the tag set during binding.
     */
    private View.OnClickListener itemClickListener = new CategoryClickListener(this);
    private CategoryBean selectedCategory;

    public CategorySectionAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedCategory(CategoryBean selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    /**
     * Copies name, icon and children from incoming beans into existing beans with the same id. It
     * never adds or removes rows and never notifies, so the screen shows the new values only after
     * the caller refreshes. A null list on either side does nothing.
     */
    public void updateCategories(ArrayList<CategoryBean> categories) {
        if (null != mDatas && null != categories) {
            for (CategoryBean category : mDatas) {
                for (CategoryBean updateCategory : categories) {
                    // Beans whose own id is null are never matched. Example: an existing id "7"
                    // with an incoming "7" named "Shoes" takes that name; an incoming id "9" with
                    // no existing match is ignored.
                    if (null != category.id && category.id.equals(updateCategory.id)) {
                        category.name = updateCategory.name;
                        category.icon = updateCategory.icon;
                        category.children = updateCategory.children;
                        // Only the first incoming bean with a matching id is applied.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public UDividerItem dividerHandler(int position, int dividerWidthRes, int defaultDividerType, int defaultColorId) {
        // Keeps the base handler's item, then uses the divider width for all four sides and sets
        // type 2.
        UDividerItem item = super.dividerHandler(position, dividerWidthRes, defaultDividerType, defaultColorId);
        item.dividerRect = new Rect(dividerWidthRes, dividerWidthRes,
                dividerWidthRes, dividerWidthRes);
        item.dividerType = 2;
        return item;
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_piece, parent, false);
        // The row is full width, so the nested grid can lay out three columns across it.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (viewholder instanceof SectionViewHolder) {
            SectionViewHolder holder = (SectionViewHolder) viewholder;
            CategoryBean item = mDatas.get(position);
            holder.titleView.setText(item.name);
            // The same selectedCategory is passed to every section's grid on each bind.
            holder.pieceAdapter.setSelectedCategory(selectedCategory);
            // The reused holder's grid gets this row's children, so its content always matches the
            // bound section.
            holder.pieceAdapter.update(item.children);
            holder.titleLayout.setTag(item);
            holder.moreView.setVisibility(View.VISIBLE);
            // Only the title bar opens the section; taps on tiles are handled inside the grid by
            // CategoryPieceAdapter's own listener.
            holder.titleLayout.setOnClickListener(itemClickListener);
        }
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView moreView;
        View titleLayout;
        URecyclerView pieceRecycler;
        CategoryPieceAdapter pieceAdapter;

        SectionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            moreView = itemView.findViewById(R.id.tvMore);
            titleLayout = itemView.findViewById(R.id.layoutTitle);
            pieceRecycler = itemView.findViewById(R.id.rvPiece);
            // The nested adapter and grid are built once per holder and reused on every rebind,
            // not rebuilt for each row.
            pieceAdapter = new CategoryPieceAdapter(itemView.getContext());
            // Three columns, matching the one-third tile width that CategoryPieceAdapter works
            // out.
            GridLayoutManagerFixed layoutManager = new GridLayoutManagerFixed(itemView.getContext(), 3);
            pieceRecycler.setLayoutManager(layoutManager);
            UGridDividerItemDecoration dividerItemDecoration = new UGridDividerItemDecoration(context, 1);
            pieceRecycler.addItemDecoration(dividerItemDecoration);
            pieceRecycler.setAdapter(pieceAdapter);
        }
    }

    public class CategoryListBox {
        public List<CategoryBean> categories = new ArrayList<>();
    }
}
