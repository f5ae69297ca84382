/*
 * Listener the home fragment attaches to its vertical scrolling text view for item position
 * changes.
 */
package com.gartavel.shop.module.home.fragment;

import com.gartavel.shop.view.AutoVerticalViewView;

class AutoViewListener implements AutoVerticalViewView.OnItemChangeListener {

    final HomeFragment owner;

    AutoViewListener(HomeFragment f){
        owner = f;
    }

    @Override
    public void onItemChange(int position) {

    }
}
