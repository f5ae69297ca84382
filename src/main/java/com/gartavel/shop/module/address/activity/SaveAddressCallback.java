/*
 * Handles the result of creating or updating an address on the edit screen. On success it closes
 * that screen, shows a toast, and posts one event. In the shop flow it posts an AddressLabel
 * carrying the saved address, which makes the address list close. Otherwise it posts an
 * AddressUpdatedEvent, which makes the list refresh. Failure shows the response's message, and
 * finish hides the loading indicator that submit showed.
 */
package com.gartavel.shop.module.address.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.model.AddressLabel;
import com.gartavel.model.AddressUpdatedEvent;
import com.gartavel.shop.module.address.bean.AddressBean;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SaveAddressCallback implements ResponseCallback<AddressBean> {

    final EditAddressActivity activity;

    SaveAddressCallback(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddressBean result, HttpResponse response) {
        activity.finish();
        ToastUtils.showLongToast("地址保存成功");
        if (activity.isFromShop) {
            AddressLabel label = new AddressLabel(result);
            EventBus.getDefault().post(label);

        } else {
            EventBus.getDefault().post(new AddressUpdatedEvent());
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(response.message);
    }


    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }
}
