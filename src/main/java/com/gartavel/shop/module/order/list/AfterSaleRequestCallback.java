/*
 * Receives after-sale order list responses: on success every order and each of its products is
 * decoded before the whole batch goes to the fragment's adapter, and on failure the response
 * message is shown as a long toast.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.module.order.bean.OrderProductBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class AfterSaleRequestCallback implements ResponseCallback<ArrayList<OrderBean>> {
    final AfterSaleListFragment fragment;

    AfterSaleRequestCallback(AfterSaleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<OrderBean> datas, HttpResponse response) {
        // Decoding finishes before addList so the adapter only sees decoded beans; an empty list
        // still reaches addList.
        for (int i = 0; i < datas.size(); i++) {
            OrderBean bean = datas.get(i);
            bean.decodingData();
            for (int j = 0; j < bean.orderProductDatas.size(); j++) {
                OrderProductBean productBean = bean.orderProductDatas.get(j);
                productBean.decodingData();

            }
        }
        fragment.adapter.addList(datas);
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(response.message);
        // A return code of 20001 also clears the logged-in flag stored in UserPrefs.
        if (response.returnCode == 20001) {
            new UserPrefs(fragment.context).setLoggedIn(false);
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }
}
