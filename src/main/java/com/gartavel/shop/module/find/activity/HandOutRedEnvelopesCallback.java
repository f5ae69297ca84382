/*
 * Handles the reply to sending a red envelope. When the status is true, the server message is
 * toasted and the path then splits on isRedHall. In the red hall, the success screen opens and
 * this one closes. Otherwise a share board opens, with a link that carries the new red_id and
 * user_id. In both paths the leave_word entry of the activity's request parameters is reused as
 * the greeting text.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.find.bean.HandOutRedEnvelopesBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ShareUtils;
import com.gartavel.utils.ToastUtils;

class HandOutRedEnvelopesCallback implements ResponseCallback {

    HandOutRedEnvelopesCallback(HandOutRedEnvelopesActivity activity) {
        this.activity = activity;
    }

    final HandOutRedEnvelopesActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (response.body != null && !response.body.equals("")) {
            HandOutRedEnvelopesBean bean = GsonUtils.getGson().fromJson(response.body, HandOutRedEnvelopesBean.class);
            if (bean.isStatus()) {
                ToastUtils.showLongToast(bean.getMessage());
                if (activity.isRedHall) {
                    // user_id becomes a String by appending an empty string. The sender name is
                    // read fresh from UserPrefs, and the user type is fixed as User.
                    SendSuccessRedEnvelopesActivity.launch(activity.context, bean.getData().getRed_id(), bean.getData().getUser_id() + "", new UserPrefs(activity.context).getUser().name, "User", activity.requestParams.get("leave_word"));
                    activity.finish();
                } else {
                    // The share listener keeps the bean so it can report the transfer of this
                    // red_id when sharing starts.
                    RedEnvelopeShareListener shareListener = new RedEnvelopeShareListener(this, (Activity) activity.context, bean);
                    ShareUtils.shareWithBoard((Activity) activity.context, activity.requestParams.get("leave_word"), "来自" + new UserPrefs(activity.context).getUser().name + "的红包", "http://share.app.example/hongbao?user_id=" + bean.getData().getUser_id() + "&red_id=" + bean.getData().getRed_id() + "&user_type=User", "", shareListener);
                }
            } else {
                // When the status is false, only the message is shown and the screen stays open.
                ToastUtils.showLongToast(bean.getMessage());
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
