/*
 * Toolbar navigation click handler that finishes the owning settings activity.
 */
package com.gartavel.shop.module.settings.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    
    final SettingsActivity owner;

    BackClickListener(SettingsActivity Activity) {
        owner = Activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
