/*
 * Sends grab record requests for the activity's current envelope when the rob screen's list is
 * refreshed or loads more. It shares pageIndex with the record callback.
 */
package com.gartavel.shop.module.find.activity;

import android.support.annotation.NonNull;

import com.gartavel.http.api.ApiRequests;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class RobRedEnvelopesRefreshListener implements OnRefreshLoadMoreListener {
  final RobRedEnvelopesActivity activity;

  RobRedEnvelopesRefreshListener(RobRedEnvelopesActivity activity) {
    this.activity = activity;
  }

  // load more
  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Raised before the request, and the record callback lowers it again if this page fails.
    activity.pageIndex++;
    ApiRequests.getRedPacketRecords(activity.context, activity.redEnvelopeId, activity.pageSize + "", activity.pageIndex + "", activity.redEnvelopeCallback);
  }

  // refresh
  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Page 1 tells the callback to replace the list and finish the refresh indicator.
    activity.pageIndex = 1;
    ApiRequests.getRedPacketRecords(activity.context, activity.redEnvelopeId, activity.pageSize + "", activity.pageIndex + "", activity.redEnvelopeCallback);
  }
}
