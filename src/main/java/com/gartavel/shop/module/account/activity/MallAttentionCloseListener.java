/*
 * Click handler that closes the followed-shops screen by finishing the held activity, like the
 * back listener.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

class MallAttentionCloseListener implements View.OnClickListener {
    final MallAttentionActivity activity;

    MallAttentionCloseListener(MallAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
