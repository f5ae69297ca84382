/*
 * Main-thread subscriber of loadCategories that shows a non-null cached list through
 * refreshCategories. It then always requests the category tree with the fragment's callback, which
 * either updates the sections shown from cache or binds the first data.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.module.shop.bean.CategoryBean;

import java.util.List;

import rx.functions.Action1;

class CategoryFragmentUpdateAction implements Action1 {
    final CategoryFragment fragment;

    CategoryFragmentUpdateAction(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        applyCategories((List)data);
    }

    public void applyCategories(List<CategoryBean> categories) {
        if (categories != null) {
            fragment.refreshCategories(categories);
        }
        ApiRequests.getCategoryTree(fragment.context, fragment.callback);
    }
}
