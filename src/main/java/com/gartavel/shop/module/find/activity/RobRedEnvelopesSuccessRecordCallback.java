/*
 * Fills the success screen after a grab with the user's own amount, the claimed summary and a page
 * of grab records. As on the rob screen, pageIndex picks replace or append and which indicator to
 * stop, load-more follows the next page URL, and a failed later page rolls pageIndex back. Here,
 * an empty or zero own amount also hides the amount row, the return text and the withdrawal image.
 */
package com.gartavel.shop.module.find.activity;

import android.view.View;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.RedBeanRecordBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import java.util.List;

class RobRedEnvelopesSuccessRecordCallback implements ResponseCallback {
  final RobRedEnvelopesSuccessActivity activity;

  RobRedEnvelopesSuccessRecordCallback(RobRedEnvelopesSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data, HttpResponse response) {
    if (!response.body.equals("")) {
      RedBeanRecordBean recordBean = GsonUtils.getGson().fromJson(response.body, RedBeanRecordBean.class);
      if (recordBean.isStatus()) {
        RedBeanRecordBean.Data recordData = recordBean.getData();
        // Only the exact text "0.00" counts as zero, so "0" or "0.0" keep the views shown. Nothing
        // in this class makes the hidden views visible again.
        if (StringUtils.isEmpty(recordData.getMy_amount()) || recordData.getMy_amount().equals("0.00")) {
          activity.robMoneyLayout.setVisibility(View.GONE);
          activity.returnText.setVisibility(View.GONE);
          activity.cashWithdrawalImage.setVisibility(View.GONE);
        }
        // The amount text is set even when its row was just hidden.
        activity.robMoneyText.setText(recordData.getMy_amount());
        activity.surplusText.setText("\u5df2\u9886\u53d6" + recordData.getRed_packet_info().getConsumed_amount() + "/" + recordData.getRed_packet_info().getTotal_amount() + "\u4e2a\uff0c\u5171" + recordData.getRed_packet_info().getConsumed() + "/" + recordData.getRed_packet_info().getCost() + "\u5143");
        if (activity.pageIndex == 1) {
          activity.refreshLayout.finishRefresh();
          List<RedBeanRecordBean.Data.RecordsBean.DataBean> recordBeanList = recordData.getRecords().getData();
          activity.adapter.setRecords(recordBeanList);
        } else {
          activity.refreshLayout.finishLoadMore();
          List<RedBeanRecordBean.Data.RecordsBean.DataBean> recordBeanList = recordData.getRecords().getData();
          activity.adapter.addRecords(recordBeanList);
        }
        // A null next URL means the last page, so load-more is switched off; otherwise it is
        // turned back on.
        if (recordData.getRecords().getNext_page_url() == null) {
          activity.refreshLayout.setEnableLoadMore(false);
        } else {
          activity.refreshLayout.setEnableLoadMore(true);
        }
      } else {
        // A false status still stops the indicator started for this page before the message shows.
        if (activity.pageIndex == 1) {
          activity.refreshLayout.finishRefresh();
        } else {
          activity.refreshLayout.finishLoadMore();
        }
        ToastUtils.showLongToast(recordBean.getMessage());
      }
    }
  }

  @Override
  public void onFinish(HttpResponse response) {
  }

  @Override
  public void onFailure(HttpResponse response, Throwable error) {
    if (activity.pageIndex == 1) {
      activity.refreshLayout.finishRefresh();
    } else {
      activity.refreshLayout.finishLoadMore();
      // This undoes the increment made by the refresh listener, so a failed page 2 sets pageIndex
      // back to 1.
      activity.pageIndex--;
    }
    ToastUtils.showLongToast(error.getMessage());
  }
}
