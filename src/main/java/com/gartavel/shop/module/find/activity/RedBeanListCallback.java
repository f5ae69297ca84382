package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.RedBeanListBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class RedBeanListCallback implements ResponseCallback {
  final RedEnvelopeHallActivity activity;

  RedBeanListCallback(RedEnvelopeHallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result, HttpResponse response) {
    if (response.body != null && !response.body.equals("")) {
      RedBeanListBean list = GsonUtils.getGson().fromJson(response.body, RedBeanListBean.class);
      // Data is appended before any page check.
      if (list.getData() != null) {
        activity.adapter.addData(list.getData());
        // Each step of the chain is null-checked. Only an existing links object with a null next
        // takes this branch.
        if (list.getMeta().getPagination() != null && list.getMeta().getPagination().getLinks() != null && list.getMeta().getPagination().getLinks().getNext() == null) {
          activity.refreshLayout.c(false);
          activity.refreshLayout.l();
        } else if (activity.page == 1) {
          activity.adapter.setData(list.getData());
          activity.refreshLayout.k();
          activity.refreshLayout.c(true);
        } else {
          activity.refreshLayout.l();
        }
      }
    }
  }

  @Override
  public void onFinish(HttpResponse response) {
    activity.refreshLayout.l();
    activity.refreshLayout.k();
  }

  @Override
  public void onFailure(HttpResponse response, Throwable error) {
    ToastUtils.showLongToast(error.getMessage());
  }
}
