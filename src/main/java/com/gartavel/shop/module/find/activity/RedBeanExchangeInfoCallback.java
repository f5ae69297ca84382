/*
 * Shows the user's sign-in profile on the exchange screen: the avatar goes into headImage, plus
 * the red-bean count and the name. When the reply has no data, the server message is toasted
 * instead.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.module.find.bean.SignMessageBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class RedBeanExchangeInfoCallback implements ResponseCallback {

    RedBeanExchangeInfoCallback(RedBeanExchangeActivity activity) {
        this.activity = activity;
    }

    final RedBeanExchangeActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (response.body != null && !response.body.equals("")) {
            SignMessageBean bean = GsonUtils.getGson().fromJson(response.body, SignMessageBean.class);
            if (bean.getData() != null) {
                ImageLoadHelper.loadDefault(activity.context, bean.getData().getAvatar(), activity.headImage);
                // The count is concatenated with an empty string so that setText receives a
                // String.
                activity.redBeanNumText.setText(bean.getData().getMy_bean() + "");
                activity.nameText.setText(bean.getData().getName());
            } else {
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
