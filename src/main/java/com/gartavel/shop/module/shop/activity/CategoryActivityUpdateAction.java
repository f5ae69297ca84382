/*
 * RxJava subscriber action that takes the cached category list and binds it to CategoryActivity
 * when it is not null. It then always starts the network category request with the activity's
 * listCallback, so cached content shows first and the server result follows.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.module.shop.bean.CategoryBean;

import java.util.List;

import rx.functions.Action1;

class CategoryActivityUpdateAction implements Action1 {
    final CategoryActivity activity;

    CategoryActivityUpdateAction(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        applyCategories(((List)data));
    }

    public void applyCategories(List<CategoryBean> categories) {
        if (categories != null) {
            activity.bindCategoryList(categories);
        }
        ApiRequests.getCategoryTree(activity.context, activity.listCallback);
    }
}
