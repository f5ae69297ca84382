/*
 * Checks the name, phone and address inputs in that order and stops at the first empty one with a
 * toast. When all three are filled, it posts them with the exchange id via
 * ApiRequests.submitRedAddress and passes the dialog's shared callback.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.utils.ToastUtils;

class PrizeAddressSubmitClickListener implements View.OnClickListener {
    final PrizeAddressDialog owner;
    PrizeAddressSubmitClickListener(PrizeAddressDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {

        // Each failed check returns, so only one toast appears per tap. Text made only of spaces
        // counts as filled.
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
            // The request is asynchronous, so the dialog is closed by the callback on success, not
            // here.
            ApiRequests.submitRedAddress(owner.context, owner.exchangeId,owner.nameInput.getText().toString(),owner.telInput.getText().toString(),owner.addressInput.getText().toString(), owner.submitCallback);
        }
    }
}
