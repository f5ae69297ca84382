/*
 * Selects page 1 of the home ViewPager; PageChangeListener then highlights the product label.
 */
package com.gartavel.shop.module.home.fragment;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {

    final HomeFragment owner;

    SecondTabClickListener(HomeFragment f){
        owner = f;
    }

    @Override
    public void onClick(View v) {

        owner.currentTab = 1;

        owner.viewPager.setCurrentItem(owner.currentTab);
    }
}
