/*
 * Shows stock counts from the product count response in two text views of the activity. A failed
 * request shows the error message as a long toast.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shop.bean.ProductCountBean;
import com.gartavel.utils.ToastUtils;

class ProductCountCallback implements ResponseCallback<ProductCountBean> {
    final FreeSpecialAreaActivity activity;

    ProductCountCallback(FreeSpecialAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductCountBean response, HttpResponse httpResponse) {
        if (response != null) {
            // Both views get the same text, so remain 3 and total 10 give "(3/10)"; a null
            // response leaves them unchanged.
            activity.headerHint.setText("(" + response.getRemain_stock() + "/" + response.getTotal_stock() + ")");
            activity.hintText.setText("(" + response.getRemain_stock() + "/" + response.getTotal_stock() + ")");
        }
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {

    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {
        ToastUtils.showLongToast(throwable.getMessage());
    }
}
