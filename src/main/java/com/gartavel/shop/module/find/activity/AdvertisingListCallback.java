/*
 * Turns the advertising-list reply into a choice dialog on the red-envelope screen. The parsed
 * list is shown in a SelectiveAdvertisingDialog, and the user's pick goes to
 * AdvertisingSelectListener, which writes it back into the activity. A failure only toasts the
 * error text.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.AdvertisingListBean;
import com.gartavel.shop.module.find.dialog.SelectiveAdvertisingDialog;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class AdvertisingListCallback implements ResponseCallback {

    AdvertisingListCallback(HandOutRedEnvelopesActivity activity) {
        this.activity = activity;
    }

    final HandOutRedEnvelopesActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (response.body != null && !response.body.equals("")) {
            AdvertisingListBean bean = GsonUtils.getGson().fromJson(response.body, AdvertisingListBean.class);
            // The dialog receives getData as returned, and a null or empty body shows no dialog at
            // all.
            SelectiveAdvertisingDialog selectDialog = new SelectiveAdvertisingDialog(activity.context, bean.getData());
            selectDialog.show();
            // The listener reaches the activity through this callback's activity field.
            selectDialog.setItemSelectedListener(new AdvertisingSelectListener(this));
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
