/*
 * Applies the network category tree to CategoryActivity and caches it for the next start. The
 * child adapter's size shows whether the activity already displays data. That decides between a
 * first bind and a later update, and on failure whether the error state appears at all.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shop.bean.CategoryBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.utils.CacheUtils;
import com.gartavel.utils.JsonUtils;

import java.util.ArrayList;

class CategoryActivityLoadCallback implements ResponseCallback<ArrayList<CategoryBean>> {
    final CategoryActivity activity;

    CategoryActivityLoadCallback(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<CategoryBean> categories, HttpResponse response) {
        if (categories == null) {
            activity.statusView.showState(PullToRefreshResultType.EMPTY);
        } else {
            // An empty child adapter means nothing was shown from cache yet, so the list is bound
            // fresh, and an empty result then shows the empty state.
            if (activity.childAdapter.getDatas().size() == 0) {
                activity.bindCategoryList(categories);
                if (categories.size() == 0) {
                    activity.statusView.showState(PullToRefreshResultType.EMPTY);
                }
            } else {
                activity.bindCategories(categories);
            }

            // Saved under the key that CategoryActivityCacheReader reads, including when the list
            // is empty.
            CacheUtils.saveCache(CacheUtils.buildCacheKeyPrefix("category", ""), JsonUtils.toJson(categories));
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        if (activity.childAdapter.getDatas().size() == 0) {
            activity.statusView.setFailureText(response.message);
            activity.statusView.showState(PullToRefreshResultType.LOAD_FAILURE);
        }

    }

    @Override
    public void onFinish(HttpResponse response) {
    }

}
