/*
 * Handles the forward response for OrderLiuLiangAdapter accept taps. Status 1 opens the share
 * board with a link made from the returned share URL and the adapter's stored id, flag and user
 * id. Status 401 shows a dialog whose confirm opens the member upgrade screen through
 * UpgradeMemberCallback. Any other status shows the server message.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.app.Activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.home.dialog.UtilDialog;
import com.gartavel.shop.module.orderhall.bean.LiuLiangStareBean;
import com.gartavel.ui.ShareResultListener;
import com.gartavel.utils.ShareUtils;
import com.gartavel.utils.ToastUtils;

class ShareResultCallback implements ResponseCallback<LiuLiangStareBean> {
    final OrderLiuLiangAdapter adapter;

    ShareResultCallback(OrderLiuLiangAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(LiuLiangStareBean t, HttpResponse response) {
        if (t != null) {
            if (t.getStatus() == 1) {
                ShareResultListener listener = new ShareResultListener((Activity) adapter.context);
                // With share URL u, id 12, flag 3 and user id 7 the link is
                // u?id=12&falg=3&userid=7; adapter.context must be an Activity for both casts.
                ShareUtils.shareWithBoard((Activity) adapter.context, adapter.title, "  ", t.getShare_url() + "?id=" + adapter.id + "&falg=" + adapter.flag + "&userid=" + adapter.userId, adapter.image, listener);
            } else if (t.getStatus() == 401) {
                UtilDialog dialog = new UtilDialog(adapter.context, R.drawable.ic_tjup_vip, t.getMessage());
                dialog.setCallback(new UpgradeMemberCallback(this));
                dialog.show();
            } else {
                ToastUtils.showShortToast(t.getMessage());
            }
        } else {
            ToastUtils.showShortToast("后台无返回数据");
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        // Every failure shows the response message; return code 20001 also clears the logged-in
        // flag through a new UserPrefs.
        ToastUtils.showLongToast(response.message);
        if (response.returnCode == 20001) {
            //不可用的token
            new UserPrefs(adapter.context).setLoggedIn(false);
        }
    }

    @Override
    public void onFinish(HttpResponse response) {

    }

}
