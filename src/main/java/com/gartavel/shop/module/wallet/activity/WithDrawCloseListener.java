/*
 * Click listener that closes the withdraw screen by finishing WithDrawActivity, with no
 * confirmation step.
 */
package com.gartavel.shop.module.wallet.activity;

import android.view.View;

class WithDrawCloseListener implements View.OnClickListener {
    final  WithDrawActivity withDrawActivity;

    WithDrawCloseListener(WithDrawActivity withDrawActivity) {
        this.withDrawActivity = withDrawActivity;
    }

    @Override public void onClick(View v) {
        withDrawActivity.finish();
    }
}
