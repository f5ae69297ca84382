/*
 * Handles the product forward response for OrderhallProductAdapter. Status 1 shows a success toast
 * and opens the share board with a link built from the response's share URL plus the adapter's
 * stored id, flag and user id. Any other status shows the server message, and a null body shows a
 * fixed toast.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.app.Activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.orderhall.bean.LiuLiangStareBean;
import com.gartavel.ui.ShareResultListener;
import com.gartavel.utils.ShareUtils;
import com.gartavel.utils.ToastUtils;

class ProductAcceptCallback implements ResponseCallback<LiuLiangStareBean> {
    final OrderhallProductAdapter adapter;

    ProductAcceptCallback(OrderhallProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(LiuLiangStareBean t, HttpResponse response) {
        if (t != null) {
            if (t.getStatus() == 1) {
                ToastUtils.showShortToast("接单成功");
                // The adapter's context must be an Activity, because both the listener and the
                // share board receive it through a cast.
                ShareResultListener listener = new ShareResultListener((Activity) adapter.context);
                ShareUtils.shareWithBoard((Activity) adapter.context, adapter.title, "  ", t.getShare_url() + "?id=" + adapter.id + "&falg=" + adapter.flag + "&userid=" + adapter.userId, adapter.image, listener);
            } else {
                ToastUtils.showShortToast(t.getMessage());
            }
        } else {
            ToastUtils.showShortToast("后台返回值为空");
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(response.message);
        // The message is shown for every failure; only return code 20001 also clears the logged-in
        // flag.
        if (response.returnCode == 20001) {
            //不可用的token
            new UserPrefs(adapter.context).setLoggedIn(false);
        }
    }

    @Override
    public void onFinish(HttpResponse response) {

    }

}
