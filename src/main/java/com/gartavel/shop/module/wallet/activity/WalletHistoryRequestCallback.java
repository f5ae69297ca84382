/*
 * Applies transaction history responses to the activity, using the shared page counter to choose
 * between replacing and appending rows. Page 1 finishes the refresh, replaces the adapter
 * contents, and keeps load-more enabled only while the pagination's next link is non-null. Later
 * pages finish load-more and append. Failure stops both indicators, rolls the page back and toasts
 * the server message.
 */
package com.gartavel.shop.module.wallet.activity;

import android.view.View;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.wallet.bean.WalletHistoryBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class WalletHistoryRequestCallback implements ResponseCallback<ArrayList<WalletHistoryBean>> {
    final  WalletHistoryActivity historyActivity;

    WalletHistoryRequestCallback(WalletHistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override public void onSuccess( ArrayList<WalletHistoryBean> data,  HttpResponse response) {
        // An empty body shows the empty view and a toast; the adapter contents and the refresh
        // indicators are left as they are.
        if (StringUtils.isEmpty(response.content)) {
            historyActivity.emptyView.setVisibility(View.VISIBLE);
            ToastUtils.showLongToast("暂无后台数据返回");
        } else {
            // The typed data argument is not used; the raw body is parsed into a
            // WalletHistoryBean, which carries both the rows and the pagination metadata.
            WalletHistoryBean historyBean = GsonUtils.getGson().fromJson(response.content, WalletHistoryBean.class);
            if (historyActivity.page == 1) {
                historyActivity.refreshLayout.finishRefresh();
                // Load-more is re-enabled first because an earlier last page may have switched it
                // off; the branches below switch it off again when nothing more can be fetched.
                historyActivity.refreshLayout.setEnableLoadMore(true);
                if (historyBean.getData() == null || historyBean.getData().size() == 0) {
                    historyActivity.refreshLayout.setEnableLoadMore(false);
                    historyActivity.emptyView.setVisibility(View.VISIBLE);
                    // No rows replaces the list with an empty one, so rows from the previously
                    // selected tab do not stay on screen.
                    historyActivity. adapter.update(new ArrayList<WalletHistoryBean.DataBean>());
                } else {
                    historyActivity.emptyView.setVisibility(View.GONE);
                    historyActivity.adapter.update(historyBean.getData());
                    // A null next link marks the last page, e.g. a result that fits on one page
                    // disables load-more straight after the first fill.
                    if (historyBean.getMeta().getPagination().getLinks().getNext() == null) {
                        historyActivity.refreshLayout.setEnableLoadMore(false);
                    }
                }
            } else {

                historyActivity.refreshLayout.finishLoadMore();
                historyActivity.adapter.addList(historyBean.getData());
                if (historyBean.getMeta().getPagination().getLinks().getNext() == null) {
                    historyActivity.refreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    @Override public void onFailure( HttpResponse response,  Throwable e) {
        // Both indicators are stopped because either a refresh or a load-more may be the request
        // that failed.
        historyActivity.refreshLayout.finishRefresh();
        historyActivity.refreshLayout.finishLoadMore();
        // A failed load-more asks for the same page again next time.
        if (historyActivity.page > 1) {
            historyActivity.page--;
        }
        ToastUtils.showLongToast(response.message);
    }

    @Override public void onFinish( HttpResponse response) {

    }
}
