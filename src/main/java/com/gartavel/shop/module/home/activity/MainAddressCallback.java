/*
 * Handles the reverse-geocoding reply requested by MainActivityTab.reverseGeocode. It parses the
 * JSON body into AddressBaiduBean and, when the address component is present, uploads province,
 * city, district and street to the app server; failures and finish events are ignored.
 */
package com.gartavel.shop.module.home.activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.AddressBaiduBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;

class MainAddressCallback implements ResponseCallback {

    final MainActivityTab activity;

    MainAddressCallback(MainActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onSuccess(Object data, HttpResponse response) {
        // An empty body is dropped. A reply without result or addressComponent is skipped as
        // well.
        if (StringUtils.isEmpty(response.body)) return;
        AddressBaiduBean resultBean = GsonUtils.getGson().fromJson(response.body, AddressBaiduBean.class);

        if (resultBean != null && resultBean.getResult() != null && resultBean.getResult().getAddressComponent() != null) {
            // All four parts come from the same address component; the upload's reply goes to
            // BaiduAddressNoopCallback, so nothing happens after it whatever the server answers.
            ApiRequests.submitUserPosition(activity.context, resultBean.getResult().getAddressComponent().getProvince(), resultBean.getResult().getAddressComponent().getCity(), resultBean.getResult().getAddressComponent().getDistrict(), resultBean.getResult().getAddressComponent().getStreet(), new BaiduAddressNoopCallback(this));
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable t) {
    }
}
