/*
 * Checks the name, phone and address fields in that order. Only when all three are filled does it
 * post them with the exchange id through ApiRequests.submitSignAddress, routing the reply to the
 * dialog's shared callback.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.utils.ToastUtils;

class ExchangeAddressSubmitClickListener implements View.OnClickListener {
    final ExchangeAddressDialog owner;
    ExchangeAddressSubmitClickListener(ExchangeAddressDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {

        // Each check returns after its toast, so only the first empty field is reported. A field
        // holding only spaces is not equal to the empty string and passes.
        if (owner.nameInput.getText().toString() == null || owner.nameInput.getText().toString().equals("")){
            ToastUtils.showLongToast("请填写您的姓名");
            return;
        }else if (owner.telInput.getText().toString() == null || owner.telInput.getText().toString().equals("")){
            ToastUtils.showLongToast("请填写您的手机号码");
            return;
        } if (owner.addressInput.getText().toString() == null || owner.addressInput.getText().toString().equals("")){
            ToastUtils.showLongToast("请填写您的地址");
            return;
        }else {
            // The call is asynchronous, so the dialog stays open until the callback sees a
            // successful status.
            ApiRequests.submitSignAddress(owner.context, owner.exchangeId,owner.nameInput.getText().toString(),owner.telInput.getText().toString(),owner.addressInput.getText().toString(), owner.submitCallback);
        }
    }
}
