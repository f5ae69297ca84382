/*
 * Click handler for the settings icon that opens the settings screen with the fragment's context;
 * PersonInfoFragment attaches it in initData.
 */
package com.gartavel.shop.module.account.fragment;

import android.view.View;

import com.gartavel.shop.module.settings.activity.SettingsActivity;

class SettingsClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    SettingsClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.start(fragment.context);
    }
}
