/*
 * Opens the product list for a tapped category icon, using the CategoryBean that
 * CategoryPieceAdapter stored in the view's tag; unlike the header listener, it starts the screen
 * even when the id is null or empty.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductListActivity;
import com.gartavel.shop.module.shop.bean.CategoryBean;

class CategoryItemClickListener implements View.OnClickListener {
    private final CategoryPieceAdapter adapter;

    CategoryItemClickListener(CategoryPieceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CategoryBean item = (CategoryBean) v.getTag();
        ProductListActivity.start(v.getContext(), item.id, "", "", "");
    }
}
