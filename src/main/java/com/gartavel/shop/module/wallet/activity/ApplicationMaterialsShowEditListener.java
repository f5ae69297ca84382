/*
 * Click handler that moves from the show screen to UpdateApplicationMaterialsActivity and then
 * finishes the show screen, so pressing back from the update screen skips it.
 */
package com.gartavel.shop.module.wallet.activity;

import android.content.Intent;
import android.view.View;

class ApplicationMaterialsShowEditListener implements View.OnClickListener {

    final ApplicationMaterialsShowActivity activity;

    ApplicationMaterialsShowEditListener(ApplicationMaterialsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the activity's own context field, and the new screen is started
        // before finish() is called.
        activity.startActivity(new Intent(activity.context, UpdateApplicationMaterialsActivity.class));
        activity.finish();
    }
}
