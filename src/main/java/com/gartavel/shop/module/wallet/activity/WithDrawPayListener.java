/*
 * Password-popup listener for WithDrawActivity: when entry completes it first dismisses the popup,
 * then passes the entered info and list to the activity's withdraw; backspace events are ignored.
 */
package com.gartavel.shop.module.wallet.activity;

import com.gartavel.shop.module.pay.view.PayPopupWindow;

import java.util.List;

class WithDrawPayListener implements PayPopupWindow.PayPopupListener {
    final  WithDrawActivity withDrawActivity;

    WithDrawPayListener(WithDrawActivity withDrawActivity) {
        this.withDrawActivity = withDrawActivity;
    }

    @Override public void onComplete( String dimensionInfo,  List<String> infoList) {
        withDrawActivity.popup.dismiss();
        withDrawActivity. withdraw(dimensionInfo, infoList);
    }

    @Override public void onBackspace() {

    }
}
