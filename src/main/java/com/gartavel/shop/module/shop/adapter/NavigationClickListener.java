/*
 * Handles a tap on one CategoryNavigationAdapter row by moving the highlight to the position
 * captured at bind time, telling the adapter's category listener, then redrawing the list.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.shop.bean.CategoryBean;

class NavigationClickListener implements View.OnClickListener {
    private final CategoryNavigationAdapter adapter;
    private final int position;

    NavigationClickListener(CategoryNavigationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Writes the field directly, so unlike setSelectedPosition there is no same-position or
        // range check, and the list is redrawn even when the same row is tapped again.
        adapter.selectedPosition = position;
        CategoryBean item = (CategoryBean) v.getTag();
        if (null != adapter.listener) {
            adapter.listener.onCategoryClick(v, position, item);
        }
        adapter.notifyDataSetChanged();
    }
}
