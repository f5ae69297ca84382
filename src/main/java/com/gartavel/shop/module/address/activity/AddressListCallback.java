/*
 * Receives the decoded addresses from a list load and appends them to the list activity's adapter.
 * A null list is replaced with an empty one, so the adapter is always handed a list. Finish and
 * failure do nothing here.
 */
package com.gartavel.shop.module.address.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.address.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

class AddressListCallback implements ResponseCallback<List<AddressBean>> {

    final AddressListActivity activity;

    AddressListCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<AddressBean> list, HttpResponse response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        activity.adapter.addList(list);
    }

    @Override
    public void onFinish(HttpResponse response) {

    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {

    }
}
