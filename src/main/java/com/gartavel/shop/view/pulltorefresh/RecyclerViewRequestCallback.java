/*
 * Response handler for the non-paged recycler view's requests. On success it clears the list when
 * the page index is 1, then passes the data to onResponse. On failure it stops the spinner, resets
 * the footer and always shows the failure state with the response message. Failure and finish are
 * forwarded to dataListener.
 */
package com.gartavel.shop.view.pulltorefresh;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.shop.view.urecyclerview.URecyclerAdapter;
import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;

class RecyclerViewRequestCallback implements ResponseCallback {
    final PullToRefreshRecyclerView recyclerView;

    RecyclerViewRequestCallback(PullToRefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onSuccess(Object object, HttpResponse httpResponse) {
        // On the first page, old items are dropped before onResponse receives the new data.
        if (recyclerView.getPageIndex() == 1) {
            if (recyclerView.recyclerView.getAdapter() instanceof URecyclerAdapter)
                ((URecyclerAdapter) recyclerView.recyclerView.getAdapter()).clearAll();
            recyclerView.recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.onResponse(object, httpResponse);
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {
        recyclerView.swipeRefresh.setRefreshing(false);
        recyclerView.recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
        // Unlike the paged callback, the failure state is shown even when items are already
        // listed.
        recyclerView.updateState(PullToRefreshResultType.LOAD_FAILURE);
        recyclerView.failureMessage.setText(httpResponse.message);
        // dataListener is called without a null check, so it must be set before a request fails or
        // finishes.
        recyclerView.dataListener.onFailure(httpResponse, throwable);
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {
        recyclerView.dataListener.onFinish(httpResponse);
    }
}
