/*
 * Handles a finished password entry in PayPopupWindow. It closes the dialog, shows helper, and
 * asks the activity to check the payment with the signed password and the selected ids.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.shop.module.pay.view.PayPopupWindow;
import com.gartavel.utils.Md5Utils;

import java.util.List;

class PasswordInputCallback implements PayPopupWindow.PayPopupListener
{
    final PlaceOrderActivity activity;

    PasswordInputCallback(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String pswd, List<String> idList)
    {
        activity.passwordDialog.dismiss();
        activity.helper.show();
        // checkPayment receives the Md5Utils.sign value rather than the typed text.
        activity.checkPayment(Md5Utils.sign(pswd), idList);
    }

    /**
     * Backspace needs no action here.
     */
    @Override
    public void onBackspace()
    {
    }
}
