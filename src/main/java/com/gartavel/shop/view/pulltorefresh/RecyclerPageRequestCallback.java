/*
 * Response handler for the paged recycler view's requests. On success it clears the list when the
 * current page is the start page, then hands the data to the view's onResponse. On failure it
 * stops the refresh spinner and resets the footer. It switches to the failure state with the
 * response message only when the list is empty. Failure and finish are also forwarded to the
 * view's dataListener.
 */
package com.gartavel.shop.view.pulltorefresh;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.shop.view.urecyclerview.URecyclerAdapter;
import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;

class RecyclerPageRequestCallback implements ResponseCallback {
    final PullToRefreshRecyclerPageView pageView;

    RecyclerPageRequestCallback(PullToRefreshRecyclerPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onSuccess(Object object, HttpResponse httpResponse) {
        // On the first page, old items are dropped before onResponse receives the new data, so
        // a refresh replaces the list instead of appending to it.
        if (pageView.getPageIndex() == pageView.startPage) {
            if (pageView.recyclerView.getAdapter() instanceof URecyclerAdapter)
                ((URecyclerAdapter) pageView.recyclerView.getAdapter()).clearAll();
            pageView.recyclerView.getAdapter().notifyDataSetChanged();
        }
        pageView.onResponse(object, httpResponse);
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {
        pageView.swipeRefresh.setRefreshing(false);
        pageView.recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
        // With items already shown, a failed page keeps them on screen instead of covering them
        // with the failure view.
        if (pageView.recyclerView.getAdapter() instanceof URecyclerAdapter
                && ((URecyclerAdapter) pageView.recyclerView.getAdapter()).getAdapterItemCount() == 0) {
            pageView.updateState(PullToRefreshResultType.LOAD_FAILURE);
            pageView.failureMessage.setText(httpResponse.message);
        }
        // dataListener is called without a null check, so it must be set before any request fails
        // or finishes.
        pageView.dataListener.onFailure(httpResponse, throwable);
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {
        pageView.dataListener.onFinish(httpResponse);
    }
}
