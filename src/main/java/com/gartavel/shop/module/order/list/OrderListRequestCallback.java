/*
 * Receives order list pages: on success each order and each of its products is decoded before the
 * batch is handed to the adapter, and on failure the response message is shown as a long toast.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.module.order.bean.OrderProductBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class OrderListRequestCallback implements ResponseCallback<ArrayList<OrderBean>> {

    final OrderListFragment fragment;

    OrderListRequestCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<OrderBean> orderBeen, HttpResponse response) {
        // Decoding must finish before addList so the adapter renders decoded fields; an empty page
        // still goes to addList.
        for (int i = 0; i < orderBeen.size(); i++) {
            OrderBean bean = orderBeen.get(i);
            bean.decodingData();
            for (int j = 0; j < bean.orderProductDatas.size(); j++) {
                OrderProductBean productBean = bean.orderProductDatas.get(j);
                productBean.decodingData();

            }
        }
        fragment.adapter.addList(orderBeen);
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
    }
}
