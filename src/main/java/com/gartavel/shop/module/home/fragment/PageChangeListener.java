/*
 * Keeps the two tab labels in step with the pager. On selection it stores the page in currentTab
 * and swaps backgrounds and text colours: the active label gets the red background and white text,
 * and the other gets the white background and primary-colour text.
 */
package com.gartavel.shop.module.home.fragment;

import android.support.v4.view.ViewPager;

import com.gartavel.shop.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeFragment owner;

    PageChangeListener(HomeFragment f){
        owner = f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 highlights the flow label on the left; any other page highlights the product
        // label on the right.
        if (position == 0) {
            owner.currentTab = position;
            owner.flowTabText.setBackground(owner.context.getResources().getDrawable(R.drawable.ioc_red__homeleft_line));
            owner.productTabText.setBackground(owner.context.getResources().getDrawable(R.drawable.ioc_white__homeright_line));
            owner.flowTabText.setTextColor(owner.context.getResources().getColor(R.color.white));
            owner.productTabText.setTextColor(owner.context.getResources().getColor(R.color.colorPrimary));

        } else {
            owner.currentTab = position;
            owner.flowTabText.setBackground(owner.context.getResources().getDrawable(R.drawable.ioc_white__homeleft_line));
            owner.productTabText.setBackground(owner.context.getResources().getDrawable(R.drawable.ioc_red__homeright_line));

            owner.flowTabText.setTextColor(owner.context.getResources().getColor(R.color.colorPrimary));
            owner.productTabText.setTextColor(owner.context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
