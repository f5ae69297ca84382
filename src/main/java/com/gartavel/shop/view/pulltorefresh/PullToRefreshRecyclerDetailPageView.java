/*
 * Paged recycler list whose success handling can run in two modes. With detailMode on, the footer
 * state follows the same total, page-count and page-index rules as the parent; with it off (the
 * default), the only check is whether the server returned a smaller page size than this view
 * requests. Empty-state detection and forwarding to the caller's callback match the parent.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.gartavel.http.response.HttpResponse;
import com.shop.view.urecyclerview.URecyclerAdapter;
import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;

public class PullToRefreshRecyclerDetailPageView extends PullToRefreshRecyclerPageView {
    private boolean detailMode = false;

    public PullToRefreshRecyclerDetailPageView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerDetailPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    @Override
    protected void onResponse(Object data, HttpResponse httpResponse) {
        swipeRefresh.setRefreshing(false);
        if (httpResponse.pageInfo == null) {
            recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
        } else {
            int pageCount = httpResponse.pageInfo.getPageCount();
            int total = httpResponse.pageInfo.getTotal();
            int pageSize = httpResponse.pageInfo.getPageSize();

            // Example in detail mode with pageSize 16: a total of 10 gives FOOTER_DEFAULT, while a
            // total of 40 with pageCount 3 gives FOOTER_END once the page index reaches 3 and
            // FOOTER_LOADING_FINISH before that.
            if (detailMode) {
                if (total < this.pageSize) {
                    recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
                } else if (pageCount == 1) {
                    recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_END_EMPTY);
                } else if (getPageIndex() >= pageCount) { //分页已达尾页
                    recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_END);
                } else {                                    //分页加载还有多页数据
                    recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH);
                }
            } else {
                // The local pageSize is the server's value and this.pageSize the requested one: 10
                // against 16 ends the list with FOOTER_END_EMPTY, while 16 against 16 keeps
                // loading open.
                if (pageSize < this.pageSize) {
                    recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_END_EMPTY);
                } else {                                        //分页加载还有多页数据
                    recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH);
                }
            }
        }

        if (recyclerView.getAdapter() instanceof URecyclerAdapter) {
            URecyclerAdapter adapter = (URecyclerAdapter) recyclerView.getAdapter();
            // An empty page over an empty adapter switches to the EMPTY screen; an empty page
            // after earlier pages resets the footer to default, overriding the choice made above.
            if (httpResponse.count == 0 && adapter.getAdapterItemCount() == 0) {
                updateState(PullToRefreshResultType.EMPTY);
            } else if (httpResponse.count == 0 && adapter.getAdapterItemCount() != 0) {
                recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
                updateState(PullToRefreshResultType.LOAD_SUCCESS);
            } else {
                updateState(PullToRefreshResultType.LOAD_SUCCESS);
            }
        } else {
            updateState(PullToRefreshResultType.LOAD_SUCCESS);
        }

        // The caller's callback runs in every branch, including EMPTY.
        dataListener.onSuccess(data, httpResponse);
    }
}
