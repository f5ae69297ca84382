package com.gartavel.shop.module.find.activity;

import android.support.annotation.NonNull;

import com.gartavel.http.api.ApiRequests;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class RedEnvelopeHallRefreshListener implements OnRefreshLoadMoreListener {

  final RedEnvelopeHallActivity activity;

  RedEnvelopeHallRefreshListener(RedEnvelopeHallActivity activity) {
    this.activity = activity;
  }

  // load more
  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Pages are 1-based. The counter moves before the request, so the first load-more asks for
    // page 2.
    activity.page++;
    ApiRequests.getRedPacketHistory(activity.context, activity.pageSize + "", activity.page + "", activity.listCallback);
  }

  // refresh
  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // A refresh always restarts from page 1, which the list callback checks when choosing to
    // replace or append.
    activity.page = 1;
    ApiRequests.getRedPacketHistory(activity.context, activity.pageSize + "", activity.page + "", activity.listCallback);
  }
}
