/*
 * Requests grab records for the success screen's envelope on refresh and load-more. It shares
 * pageIndex with the success record callback, which reads it to choose replace or append.
 */
package com.gartavel.shop.module.find.activity;

import android.support.annotation.NonNull;

import com.gartavel.http.api.ApiRequests;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class RobRedEnvelopesSuccessRefreshListener implements OnRefreshLoadMoreListener {
  final RobRedEnvelopesSuccessActivity activity;

  RobRedEnvelopesSuccessRefreshListener(RobRedEnvelopesSuccessActivity activity) {
    this.activity = activity;
  }

  // load more
  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Raised before the request, and the callback rolls it back if this page fails.
    activity.pageIndex++;
    ApiRequests.getRedPacketRecords(activity.context, activity.redEnvelopeId, activity.pageSize + "", activity.pageIndex + "", activity.redEnvelopeCallback);
  }

  // refresh
  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Back to page 1, so the callback replaces the list and finishes the refresh indicator.
    activity.pageIndex = 1;
    ApiRequests.getRedPacketRecords(activity.context, activity.redEnvelopeId, activity.pageSize + "", activity.pageIndex + "", activity.redEnvelopeCallback);
  }
}
