/*
 * Selects page 0 of the home ViewPager; PageChangeListener then restyles the two tab labels.
 */
package com.gartavel.shop.module.home.fragment;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {

    final HomeFragment owner;

    FirstTabClickListener(HomeFragment f){
        owner = f;
    }

    @Override
    public void onClick(View v) {

        owner.currentTab = 0;

        owner.viewPager.setCurrentItem(owner.currentTab);
    }
}
