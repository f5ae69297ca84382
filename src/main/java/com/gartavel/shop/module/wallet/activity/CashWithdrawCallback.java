/*
 * Handles the reply to a withdrawal request from CashWithdrawalActivity. On success it shows a
 * toast and re-requests the wallet, so WalletCallback can store and redraw the new balances. If
 * the typed response is null or reports failure, the raw body is parsed again with Gson. That
 * second parse can still turn out to be a success, which takes the same refresh path; otherwise
 * the server's message is shown.
 */
package com.gartavel.shop.module.wallet.activity;

import android.util.Log;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

class CashWithdrawCallback implements ResponseCallback<IsSuccessBean> {

    final CashWithdrawalActivity activity;

    CashWithdrawCallback(CashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IsSuccessBean response, HttpResponse httpResponse) {
        Log.e("eeeeeeee", httpResponse.toString());
        if (response != null && response.isStatus()) {
            ToastUtils.showLongToast("");
            ApiRequests.getWallet(activity.context, activity.callback);
        } else {
            // An empty or missing raw body cannot be parsed, so it gets a plain toast and no
            // wallet refresh.
            if (StringUtils.isEmpty(httpResponse.body)) {
                ToastUtils.showLongToast("");
            } else {
                // The raw body is re-parsed by hand because the typed response may be null even
                // when the body holds a valid IsSuccessBean; a body whose status is true is then
                // treated exactly like the first success branch.
                IsSuccessBean bean = GsonUtils.getGson().fromJson(httpResponse.body, IsSuccessBean.class);
                if (bean.isStatus()) {
                    ToastUtils.showLongToast("");
                    ApiRequests.getWallet(activity.context, activity.callback);
                } else {
                    ToastUtils.showLongToast(bean.getMessage());
                }
            }
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(throwable.getMessage());
    }
}
