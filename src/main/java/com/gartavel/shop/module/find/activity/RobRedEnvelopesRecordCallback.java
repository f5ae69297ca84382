/*
 * Shows a page of grab records for one red envelope on the rob screen. A true status writes the
 * claimed summary into surplusText. It then replaces the records on page 1 or appends them on
 * later pages, and enables load-more only while a next page URL exists. A false status or a
 * failure stops the indicator this page started and shows a message, and a failed later page also
 * rolls pageIndex back.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.RedBeanRecordBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

import java.util.List;

class RobRedEnvelopesRecordCallback implements ResponseCallback {
  final RobRedEnvelopesActivity activity;

  RobRedEnvelopesRecordCallback(RobRedEnvelopesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data, HttpResponse response) {
    if (!response.body.equals("")) {
      RedBeanRecordBean recordBean = GsonUtils.getGson().fromJson(response.body, RedBeanRecordBean.class);
      if (recordBean.isStatus()) {
        RedBeanRecordBean.Data recordData = recordBean.getData();
        // The summary joins consumed/total counts and consumed/cost money between fixed labels.
        // Counts 3 and 10 with amounts 1.5 and 5 give 3/10 and 1.5/5.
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
        // A null next URL marks the last page, so load-more is switched off.
        if (recordData.getRecords().getNext_page_url() == null) {
          activity.refreshLayout.setEnableLoadMore(false);
        } else {
          activity.refreshLayout.setEnableLoadMore(true);
        }
      } else {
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
      // This undoes the increment from onLoadMore. Failing at page 3 returns pageIndex to 2, so
      // the next load-more asks for page 3 again.
      activity.pageIndex--;
    }
    ToastUtils.showLongToast(error.getMessage());
  }
}
