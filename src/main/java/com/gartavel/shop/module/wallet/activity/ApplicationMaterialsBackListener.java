/*
 * Click handler that finishes the owning ApplicationMaterialsActivity without setting a result, so
 * the caller sees a cancelled result.
 */
package com.gartavel.shop.module.wallet.activity;

import android.view.View;

class ApplicationMaterialsBackListener implements View.OnClickListener {

    final ApplicationMaterialsActivity activity;

    ApplicationMaterialsBackListener(ApplicationMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
