/*
 * Handles the keyword completion response for SearchActivity. A non-null bean goes to
 * showRecommend, which turns it into completion items. Null results and failures change nothing on
 * screen.
 */
package com.gartavel.shop.module.search.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.search.bean.SearchRecommendBean;

class RecommendCallback implements ResponseCallback<SearchRecommendBean> {

    final SearchActivity activity;

    RecommendCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SearchRecommendBean bean, HttpResponse response) {
        if (bean != null) {
            activity.showRecommend(bean);
            // 消化结果并显示
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

}
