/*
 * Hands a completed password to the popup's listener together with the popup's current key list.
 * It is dropped when no listener is set.
 */
package com.gartavel.shop.module.pay.view;

class PopupPasswordListener implements PasswordInputListener {

    final PayPopupWindow popup;

    PopupPasswordListener(PayPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onPasswordChanged(String password) {
        // 密码输入完毕
        if(popup.listener != null){
            popup.listener.onComplete(password, popup.keyList);
        }
    }
}
