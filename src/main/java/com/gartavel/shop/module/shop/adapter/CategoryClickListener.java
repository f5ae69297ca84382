/*
 * Opens the product list for a category tapped in a section header. It reads the CategoryBean from
 * the view's tag and passes only its id, plus three empty strings, to ProductListActivity.start.
 */
package com.gartavel.shop.module.shop.adapter;

import android.text.TextUtils;
import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductListActivity;
import com.gartavel.shop.module.shop.bean.CategoryBean;

class CategoryClickListener implements View.OnClickListener {
    CategorySectionAdapter adapter;

    CategoryClickListener(CategorySectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CategoryBean item = (CategoryBean) v.getTag();
        // A category with a null or empty id does nothing when tapped, so no list screen opens
        // without a category to filter by.
        if (!TextUtils.isEmpty(item.id)) {
            ProductListActivity.start(v.getContext(), item.id, "", "", "");
        }
    }
}
