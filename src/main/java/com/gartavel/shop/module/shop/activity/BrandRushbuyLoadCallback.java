/*
 * Handles the paged product list response for BrandRushbuyActivity, writing into the activity's
 * refreshLayout, adapter and pageIndex. It parses the raw response body itself into a
 * ShopCommodityBean rather than using the typed list argument. It then uses pageIndex to decide
 * whether the page replaces or extends the adapter, and turns off load more when the pagination
 * has no next link. Each branch, including failure, ends by finishing whichever refresh or
 * load-more indicator is running.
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

class BrandRushbuyLoadCallback implements ResponseCallback<ArrayList<HomeListBean>> {
    final BrandRushbuyActivity activity;

    BrandRushbuyLoadCallback(BrandRushbuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<HomeListBean> datas, HttpResponse response) {
        // An empty body is reported with a toast and returns before parsing, so fromJson is only
        // handed non-empty text.
        if (StringUtils.isEmpty(response.body)) {
            ToastUtils.showLongToast("后台没有返回数据");
            activity.refreshLayout.finishRefresh();
            activity.refreshLayout.finishLoadMore();
            return;
        }

        ShopCommodityBean bean = GsonUtils.getGson().fromJson(response.body, ShopCommodityBean.class);

        // Unlike page 1 in the other lists, nothing here calls setEnableLoadMore(true) afterwards.
        if (bean.getMeta().getPagination().getLinks() == null || bean.getMeta().getPagination().getLinks().getNext() == null) {
            activity.refreshLayout.setEnableLoadMore(false);
        }

        // Null data skips both branches and only stops the indicators. Page 1 replaces the adapter contents, and later pages
        // append.
        if (bean.getData() != null) {
            if (activity.pageIndex == 1) {
                activity.adapter.replaceItems(bean.getData());
                activity.refreshLayout.finishRefresh();
            } else {
                activity.adapter.appendItems(bean.getData());
                activity.refreshLayout.finishLoadMore();
            }

        } else {
            activity.refreshLayout.finishRefresh();
            activity.refreshLayout.finishLoadMore();
        }

    }
    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        // The callback cannot tell whether a refresh or a load more failed, so it stops both
        // indicators.
        ToastUtils.showLongToast(throwable.getMessage());
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
    }

    @Override
    public void onFinish(HttpResponse response) {

    }
}
