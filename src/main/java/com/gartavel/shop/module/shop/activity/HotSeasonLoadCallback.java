/*
 * Handles the paged product response for HotSeasonActivity, parsing the raw body into a
 * ShopCommodityBean and writing into the activity's adapter, refreshLayout and pageIndex. Page 1
 * replaces the commodities and later pages append them. Load more is turned off when no next link
 * is present, and a failed load more steps pageIndex back.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.shop.bean.ShopCommodityBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class HotSeasonLoadCallback implements ResponseCallback<ArrayList<HomeListBean>> {
    final HotSeasonActivity activity;

    HotSeasonLoadCallback(HotSeasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<HomeListBean> datas, HttpResponse response) {
        // An empty body gets a toast and stops both indicators before any parsing.
        if (StringUtils.isEmpty(response.body)) {
            ToastUtils.showLongToast("后台没有返回数据");
            activity.refreshLayout.finishRefresh();
            activity.refreshLayout.finishLoadMore();
            return;
        }
        ShopCommodityBean bean = GsonUtils.getGson().fromJson(response.body, ShopCommodityBean.class);

        if (bean.getMeta().getPagination().getLinks() == null || bean.getMeta().getPagination().getLinks().getNext() == null) {
            activity.refreshLayout.setEnableLoadMore(false);
        }

        // A null data list leaves the adapter untouched. Page 1 replaces the adapter contents and
        // enables load-more only when a next link exists. Later pages append.
        if (bean.getData() != null) {

            if (activity.pageIndex == 1) {
                // Setting this from the next link on page 1 lets a refresh re-enable load more
                // after an earlier page had reached the end.
                activity.refreshLayout.setEnableLoadMore(bean.getMeta().getPagination().getLinks() != null && bean.getMeta().getPagination().getLinks().getNext() != null);
                activity.adapter.setCommodities(bean.getData());
                activity.refreshLayout.finishRefresh();

            } else {
                activity.adapter.appendCommodities(bean.getData());
                activity.refreshLayout.finishLoadMore();
            }
        } else {
            activity.refreshLayout.finishRefresh();
            activity.refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        // Both indicators stop because the failed request may have been a refresh or a load more.
        ToastUtils.showLongToast(throwable.getMessage());
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        // A failed load-more asks for the same page again next time.
        if (activity.pageIndex > 1) {
            // For example, if a load more for page 3 fails, pageIndex returns to 2 and
            // HotSeasonRefreshListener's next increment requests 3 again; page 1 is never
            // decremented.
            activity.pageIndex--;
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }
}
