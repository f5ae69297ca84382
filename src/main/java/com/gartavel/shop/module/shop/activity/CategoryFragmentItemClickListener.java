/*
 * Scrolls CategoryFragment's section list to the clicked navigation position; both adapters are
 * given the same category list, so the indexes match.
 */
package com.gartavel.shop.module.shop.activity;

import android.view.View;

import com.gartavel.shop.module.shop.adapter.CategoryNavigationAdapter;
import com.gartavel.shop.module.shop.bean.CategoryBean;

class CategoryFragmentItemClickListener implements CategoryNavigationAdapter.OnCategoryClickListener {
    final CategoryFragment fragment;

    CategoryFragmentItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(View view, int position, CategoryBean category) {
        // A position past the end is ignored, for example 6 when there are 5 sections.
        if(position >= 0 && position < fragment.childAdapter.getDatas().size()) {
            fragment.childRecycler.smoothScrollToPosition(position);
        }

    }
}
