/*
 * Applies the network category tree to CategoryFragment and saves it as the new cache. The child
 * adapter's size tells whether a cached list is already shown. If not, refreshCategories binds the
 * result; otherwise updateCategories replaces it.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shop.bean.CategoryBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.utils.CacheUtils;
import com.gartavel.utils.JsonUtils;

import java.util.ArrayList;

class CategoryFragmentLoadCallback implements ResponseCallback<ArrayList<CategoryBean>> {
    final CategoryFragment fragment;

    CategoryFragmentLoadCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<CategoryBean> categories, HttpResponse response) {
        // A response that arrives after the fragment is detached is dropped, and the cache is not
        // written.
        if (fragment.isAdded()) {
            if (categories == null) {
                fragment.statusView.showState(PullToRefreshResultType.EMPTY);
            } else {
                if (fragment.childAdapter.getDatas().size() == 0) {
                    fragment.refreshCategories(categories);
                    // refreshCategories ignores an empty list, so the empty state has to be set
                    // here.
                    if (categories.size() == 0) {
                        fragment.statusView.showState(PullToRefreshResultType.EMPTY);
                    }
                } else {
                    fragment.updateCategories(categories);
                }

                CacheUtils.saveCache(CacheUtils.buildCacheKeyPrefix("category", ""), JsonUtils.toJson(categories));
            }
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        // With cached sections on screen a failure changes nothing, so the cached list stays
        // visible.
        if (fragment.childAdapter.getDatas().size() == 0) {
            fragment.statusView.setFailureText(response.message);
            fragment.statusView.showState(PullToRefreshResultType.LOAD_FAILURE);
        }
    }

    @Override
    public void onFinish(HttpResponse response) {

    }
}
