/*
 * Click handler that finishes the owning UpdateApplicationMaterialsActivity without setting a
 * result.
 */
package com.gartavel.shop.module.wallet.activity;

import android.view.View;

class UpdateMaterialsBackListener implements View.OnClickListener {

    final UpdateApplicationMaterialsActivity activity;

    UpdateMaterialsBackListener(UpdateApplicationMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
