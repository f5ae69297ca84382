/*
 * Fills the exchange screen's product list by passing the parsed data list to exchangeAdapter. A
 * failure only toasts the error message.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.SignCashShopsBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class CashShopsCallback implements ResponseCallback {

    CashShopsCallback(RedBeanExchangeActivity activity) {
        this.activity = activity;
    }

    final RedBeanExchangeActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (response.body != null && !response.body.equals("")) {
            SignCashShopsBean bean = GsonUtils.getGson().fromJson(response.body, SignCashShopsBean.class);
            // A null data list, a null body or an empty body leaves the adapter's current items in
            // place, so a bad reply never clears what is already shown.
            if (bean.getData() != null) {
                activity.exchangeAdapter.setBeans(bean.getData());
            }
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(e.getMessage());
    }
}
