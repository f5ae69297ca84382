/*
 * Serves the home fragment's two pages from its firstFragment and secondFragment fields, giving
 * the first for position 0 and the second for any other position. Titles are empty and destroyItem
 * keeps the base behaviour.
 */
package com.gartavel.shop.module.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class HomePagerAdapter extends FragmentPagerAdapter {

    final HomeFragment owner;

    HomePagerAdapter(HomeFragment f, FragmentManager fm) {
        super(fm);
        owner = f;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return owner.firstFragment;

        } else {
            return owner.secondFragment;
        }
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two fragments and the two tab labels.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        super.destroyItem(container, position, object);
    }
}
