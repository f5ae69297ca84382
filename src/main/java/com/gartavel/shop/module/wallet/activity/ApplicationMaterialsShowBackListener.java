/*
 * Click handler that finishes the owning ApplicationMaterialsShowActivity without setting a
 * result, so the caller sees a cancelled result.
 */
package com.gartavel.shop.module.wallet.activity;

import android.view.View;

class ApplicationMaterialsShowBackListener implements View.OnClickListener {

    final ApplicationMaterialsShowActivity activity;

    ApplicationMaterialsShowBackListener(ApplicationMaterialsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
