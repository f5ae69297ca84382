/*
 * Loads one page of the red envelope hall list into the activity's adapter and settles the
 * pull-to-refresh state. The activity's page field decides the action: page 1 replaces the list,
 * and later pages add to it. When the pagination links report no next page, load-more is switched
 * off. onFinish ends both the refresh and load-more indicators.
 */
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
    // A null or empty body, or null data, leaves the adapter and the refresh state untouched in
    // this method.
    if (response.body != null && !response.body.equals("")) {
      RedBeanListBean list = GsonUtils.getGson().fromJson(response.body, RedBeanListBean.class);
      if (list.getData() != null) {
        if (activity.page == 1) {
          activity.adapter.setBeans(list.getData());
        } else {
          activity.adapter.addBeans(list.getData());
        }
        // Load-more turns off only when every level down to links is present and next is null. A
        // missing meta or pagination falls through to the page-based branches.
        if (list.getMeta() != null && list.getMeta().getPagination() != null && list.getMeta().getPagination().getLinks() != null && list.getMeta().getPagination().getLinks().getNext() == null) {
          activity.refreshLayout.setEnableLoadMore(false);
          activity.refreshLayout.finishLoadMore();
        } else if (activity.page == 1) {
          activity.refreshLayout.finishRefresh();
          activity.refreshLayout.setEnableLoadMore(true);
        } else {
          activity.refreshLayout.finishLoadMore();
        }
      }
    }
  }

  @Override
  public void onFinish(HttpResponse response) {
    activity.refreshLayout.finishLoadMore();
    activity.refreshLayout.finishRefresh();
  }

  @Override
  public void onFailure(HttpResponse response, Throwable error) {
    ToastUtils.showLongToast(error.getMessage());
  }
}
