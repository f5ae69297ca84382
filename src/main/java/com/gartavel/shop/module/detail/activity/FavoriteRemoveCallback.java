/*
 * Handles the remove-from-favorites response. Success clears favored on the activity's productInfo
 * and pushes it back into the content adapter so the collect control redraws. Failure shows the
 * server message in a long toast, and onFinish clears the loading state that removeFromFavorites
 * showed.
 */
package com.gartavel.shop.module.detail.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class FavoriteRemoveCallback implements ResponseCallback<String> {
    private final ProductDetailActivity detailActivity;

    FavoriteRemoveCallback(ProductDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onSuccess(String rs, HttpResponse response) {
        detailActivity.productInfo.favored = false;

        detailActivity.contentAdapter.updateProductInfo(detailActivity.productInfo);
    }

    @Override
    public void onFailure(HttpResponse response, Throwable t) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        detailActivity.helper.hideLoading();
    }
}
