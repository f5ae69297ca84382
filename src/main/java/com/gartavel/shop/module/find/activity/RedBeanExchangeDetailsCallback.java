/*
 * Fills the exchange-details screen from the server reply. A reply with null data is parsed again
 * as a plain status result so its message can be toasted. Otherwise the product image, name,
 * condition, order number and time are shown. The status string then selects one of three states:
 * success, failure, or anything else shown as in progress. Each state sets its own text and icon.
 */
package com.gartavel.shop.module.find.activity;

import android.view.View;

import com.gartavel.constants.ApiPaths;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.shop.module.find.bean.RedBeanExchangeDetailsBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class RedBeanExchangeDetailsCallback implements ResponseCallback {

    RedBeanExchangeDetailsCallback(RedBeanExchangeDetailsActivity activity) {
        this.activity = activity;
    }

    final RedBeanExchangeDetailsActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (!response.body.equals("")) {
            RedBeanExchangeDetailsBean bean = GsonUtils.getGson().fromJson(response.body, RedBeanExchangeDetailsBean.class);
            if (bean.getData() == null) {
                // The details bean exposes no message here, so the same body is parsed a second
                // time as IsSuccessBean to read it.
                ToastUtils.showLongToast(GsonUtils.getGson().fromJson(response.body, IsSuccessBean.class).getMessage());
                return;
            }
            // The shop image path is appended to ApiPaths.imageBaseUrl to form the address loaded
            // into productImage.
            ImageLoadHelper.loadDefault(activity.context, ApiPaths.imageBaseUrl + bean.getData().getShop_image(), activity.productImage);
            activity.titleText.setText(bean.getData().getShop_name());
            // For example, a conversion of 300 with sign_nums 7 reads 300红豆（连续签到7天）.
            activity.conditionText.setText(bean.getData().getConversion() + "红豆（连续签到" + bean.getData().getSign_nums() + "天）");
            activity.orderText.setText(bean.getData().getOrder());
            activity.timeText.setText(bean.getData().getCreated_at());
            // Only the success state hides the reminder line and the info layout; the other two
            // states leave their visibility unchanged.
            if (bean.getData().getStatus().equals("兑换成功")) {
                activity.stateRemindText.setVisibility(View.GONE);
                activity.stateText.setText("恭喜您兑换成功啦");
                activity.infoLayout.setVisibility(View.GONE);
                activity.stateImage.setImageResource(R.drawable.icon_exchange_convert_success);
            } else if (bean.getData().getStatus().equals("兑换失败")) {
                activity.stateText.setText("兑换失败");
                activity.stateRemindText.setText("您未在规定时间内领取");
                activity.stateImage.setImageResource(R.drawable.icon_exchange_convert_fail);
            } else {
                activity.stateText.setText("兑换中（剩余10天）");
                activity.stateRemindText.setText("请耐心等到平台联系(保持电话通畅)");
                activity.stateImage.setImageResource(R.drawable.icon_exchange_convert_ing);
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
