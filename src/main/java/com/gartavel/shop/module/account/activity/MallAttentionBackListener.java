/*
 * Click handler for the followed-shops screen's back control: a click finishes the held activity.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

class MallAttentionBackListener implements View.OnClickListener{
    final MallAttentionActivity activity;

    MallAttentionBackListener(MallAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
