/*
 * Shows the user's sign-in state on the sign-in screen: the avatar, the red-bean count, and
 * whether today is already signed. That last value sets both the reminder text and the sign-in
 * button background. A reply without data toasts the server message instead.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.find.bean.SignMessageBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class SignInInfoCallback implements ResponseCallback {

    SignInInfoCallback(FindSigninActivity activity) {
        this.activity = activity;
    }

    final FindSigninActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (response.body != null && !response.body.equals("")) {
            SignMessageBean bean = GsonUtils.getGson().fromJson(response.body, SignMessageBean.class);
            if (bean.getData() != null) {
                ImageLoadHelper.loadDefault(activity.context, bean.getData().getAvatar(), activity.headImage);
                // The count is concatenated with an empty string so that setText receives a
                // String.
                activity.redBeanNumText.setText(bean.getData().getMy_bean() + "");
                // Only is_check equal to 1 counts as signed today. Any other value, including 0,
                // shows the not-yet-signed text and the other background.
                if (bean.getData().getIs_check() == 1){
                    activity.remindText.setText("您今天已经签到了");
                    activity.signinButton.setBackground(activity.context.getResources().getDrawable(R.drawable.bg_66_60dp_corners_solid_shape));
                }else{
                    activity.remindText.setText("您今天还没有签到哦");
                    activity.signinButton.setBackground(activity.context.getResources().getDrawable(R.drawable.bg_red_60dp_corners_solid_shape));
                }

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
