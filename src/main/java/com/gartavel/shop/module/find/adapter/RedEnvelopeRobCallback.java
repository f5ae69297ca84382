/*
 * Handles the reply to a packet status request for one tapped bean. The body is parsed into
 * RedBeanStatusBean, and red_packet_status picks the next step: 0 opens the grab screen, 2 opens
 * the success screen, 1 and 4 show a dialog whose confirm opens the success screen, and 3 shows a
 * low-balance dialog whose confirm starts a share. Any other value shows the server's message, and
 * an empty body or a failed request shows a toast.
 */
package com.gartavel.shop.module.find.adapter;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.activity.RobRedEnvelopesActivity;
import com.gartavel.shop.module.find.activity.RobRedEnvelopesSuccessActivity;
import com.gartavel.shop.module.find.bean.RedBeanListBean;
import com.gartavel.shop.module.find.bean.RedBeanStatusBean;
import com.gartavel.shop.module.find.dialog.RedBeanRobbedDialog;
import com.gartavel.shop.module.find.dialog.RedEnvelopeBalanceDialog;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

/**
 * 抢红包网络请求回调
 */
class RedEnvelopeRobCallback implements ResponseCallback {
    /**
     * Kept so this step, and the dialog listeners built from it, reach the adapter's context and
     * the tapped bean through one chain.
     */
    final RedEnvelopeItemClickListener parent;
    final RedBeanListBean.DataBean bean;

    RedEnvelopeRobCallback(RedEnvelopeItemClickListener parent, RedBeanListBean.DataBean bean) {
        this.parent = parent;
        this.bean = bean;
    }
    
    /**
     * Left empty; all handling happens in onSuccess and onFailure.
     */
    @Override
    public void onFinish(HttpResponse response) {

    }

    @Override
    public void onSuccess(Object returnObj, HttpResponse response) {
        if (!StringUtils.isEmpty(response.body)) {
            final RedBeanStatusBean status = GsonUtils.getGson().fromJson(response.body, RedBeanStatusBean.class);
            // Chosen before the switch for the dialog case: status 1 gives the all-taken text, and
            // status 4 gives the 24-hour text.
            String sprintf = status.getData().getRed_packet_status() == 1 ? "手慢了，红包派完了" : "该红包已超过24小时";

            switch (status.getData().getRed_packet_status()) {
                case 0:           //可以抢
                    // The user and advertising ids are passed as text through String.valueOf.
                    RobRedEnvelopesActivity.start(parent.adapter.context,
                            bean.getRed_id(),
                            bean.getUser_name(),
                            bean.getAvatar(),
                            bean.getLeave_word(),
                            String.valueOf(bean.getUser_id()),
                            String.valueOf(bean.getAdvertisings_id()),bean.getUser_type());
                    break;
                case 1:             //已派完
                case 4:             //已超时
                    RedBeanRobbedDialog robbedDialog = new RedBeanRobbedDialog(parent.adapter.context, bean.getAvatar(), bean.getUser_name(), sprintf);
                    // The dialog's confirm opens the success screen through RobSuccessCallback.
                    robbedDialog.setListener(new RobSuccessCallback(this));
                    robbedDialog.show();
                    break;
                case 2:
                    RobRedEnvelopesSuccessActivity.start(parent.adapter.context,
                            bean.getRed_id(),
                            bean.getUser_name(),
                            bean.getAvatar(),
                            bean.getLeave_word(),
                            String.valueOf(bean.getUser_id()),
                            String.valueOf(bean.getAdvertisings_id()),bean.getUser_type());
                    break;
                case 3:                //余额不足，提示用户分享
                    RedEnvelopeBalanceDialog envelopeBalanceDialog = new RedEnvelopeBalanceDialog(parent.adapter.context);
                    // The dialog's confirm opens the share board through RedEnvelopeShareListener.
                    envelopeBalanceDialog.setConfirmListener(new RedEnvelopeShareListener(this));
                    envelopeBalanceDialog.show();
                    break;
                default:
                    ToastUtils.showLongToast(status.getMessage());
                    break;
            }
        } else {
            ToastUtils.showLongToast("没有后台信息");
        }

    }

    /**
     * Failures are reported to the user with a toast.
     */
    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(throwable.getMessage());
    }
}
