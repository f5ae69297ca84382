/*
 * Scrolls CategoryActivity's child list to the same position at which a navigation entry was
 * clicked.
 */
package com.gartavel.shop.module.shop.activity;

import android.view.View;

import com.gartavel.shop.module.shop.adapter.CategoryNavigationAdapter;
import com.gartavel.shop.module.shop.bean.CategoryBean;

class CategoryActivityItemClickListener implements CategoryNavigationAdapter.OnCategoryClickListener {
    final CategoryActivity activity;

    CategoryActivityItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryClick(View view, int position, CategoryBean category) {
        // Positions outside the child list are ignored; for example, a click at 6 does nothing
        // when the child adapter holds 5 items.
        if(position >= 0 && position < activity.childAdapter.getDatas().size()) {
            activity.childRecycler.smoothScrollToPosition(position);
        }

    }
}
