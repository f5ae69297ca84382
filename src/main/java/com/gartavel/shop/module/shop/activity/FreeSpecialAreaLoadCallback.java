/*
 * Handles the paged product response for FreeSpecialAreaActivity, parsing the body by hand into a
 * ShopCommodityBean. On page 1 the first one or two products fill two fixed slots and the rest go
 * to productAdapter, while later pages are appended to that adapter. Load more is switched off
 * whenever the pagination lacks a next link. Each success, empty or failure branch finishes the
 * refresh or load-more indicator.
 */
package com.gartavel.shop.module.shop.activity;

import android.graphics.Paint;
import android.view.View;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.shop.bean.ShopCommodityBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.MiscUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class FreeSpecialAreaLoadCallback implements ResponseCallback<ArrayList<HomeListBean>> {
    final FreeSpecialAreaActivity activity;

    FreeSpecialAreaLoadCallback(FreeSpecialAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<HomeListBean> datas, HttpResponse response) {
        // An empty body is reported and stops the indicators, so the parse below never sees empty
        // input.
        if (StringUtils.isEmpty(response.body)) {
            ToastUtils.showLongToast("后台没有返回数据");
            activity.refreshLayout.finishRefresh();
            activity.refreshLayout.finishLoadMore();
            return;
        }


        ShopCommodityBean bean = GsonUtils.getGson().fromJson(response.body, ShopCommodityBean.class);

        // This check runs for every page. On page 1 the branch below later sets load more from the
        // same next link.
        if (bean.getMeta().getPagination().getLinks() == null || bean.getMeta().getPagination().getLinks().getNext() == null) {

            activity.refreshLayout.setEnableLoadMore(false);
        }

        if (bean.getData() != null && bean.getData().size() > 0) {
            if (activity.pageIndex == 1) {
                List<ShopCommodityBean.DataBean> products = bean.getData();
                // hasSecond drives all second-slot work: with one product the second layout is
                // hidden and only slot one is filled.
                boolean hasSecond = products.size() > 1;
                activity.itemLayout2.setVisibility(hasSecond ? View.VISIBLE : View.GONE);
                ImageLoadHelper.loadDefault(activity.context,MiscUtils.toViewUrl(bean.getData().get(0).getImage_url()),activity.productImage1);
                if (hasSecond) {
                    ImageLoadHelper.loadDefault(activity.context,MiscUtils.toViewUrl(bean.getData().get(1).getImage_url()),activity.productImage2);
                }
                activity.productName1.setText(bean.getData().get(0).getTitle());
                // The discount price is shown plainly, while the regular price gets a prefix and a
                // strike-through.
                activity.vipPrice1.setText("￥" + bean.getData().get(0).getDiscount_price());
                activity.finalPrice1.setText("市场价￥" + bean.getData().get(0).getPrice());
                // Paint flags are taken from vipPrice1's paint with the strike-through bit added.
                activity.finalPrice1.setPaintFlags(activity.vipPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if (hasSecond) {
                    activity.productName2.setText(bean.getData().get(1).getTitle());
                    activity.vipPrice2.setText("￥" + bean.getData().get(1).getDiscount_price());
                    activity.finalPrice2.setText("市场价￥" + bean.getData().get(1).getPrice());
                    activity.finalPrice2.setPaintFlags(activity.vipPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // Each slot's product is stored as the view tag and the activity becomes the click
                // listener, so the click handler can read the tapped product from the tag.
                activity.itemLayout1.setTag(bean.getData().get(0));
                activity.itemLayout1.setOnClickListener(activity);
                if (hasSecond) {
                    activity.itemLayout2.setTag(bean.getData().get(1));
                    activity.itemLayout2.setOnClickListener(activity);
                }
                // Slot products are removed from the front of the parsed list so the adapter gets
                // only the rest: 5 products leave 3, and 1 product leaves none.
                products.remove(0);
                if (hasSecond) {
                    products.remove(0);
                }
                // update replaces the adapter contents with a new ArrayList holding the remainder.
                activity.productAdapter.update(new ArrayList<Object>(products));
                activity.refreshLayout.finishRefresh();
                activity.refreshLayout.setEnableLoadMore(bean.getMeta().getPagination().getLinks() != null && bean.getMeta().getPagination().getLinks().getNext() != null);
            } else {
                List<ShopCommodityBean.DataBean> products = bean.getData();
                // Later pages fill no slots, so every product of the page is appended.
                activity.productAdapter.addList(new ArrayList<Object>(products));
                activity.refreshLayout.finishLoadMore();
            }

        } else {
            // An empty or missing data list finishes the refresh on page 1 and the load more on
            // later pages.
            if (activity.pageIndex == 1) {
                activity.refreshLayout.finishRefresh();
            } else {
                activity.refreshLayout.finishLoadMore();
            }
        }

    }
    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        // Both indicators are stopped because the failed request may have been either a refresh or
        // a load more.
        ToastUtils.showLongToast(throwable.getMessage());
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
    }

    @Override
    public void onFinish(HttpResponse response) {

    }
}
