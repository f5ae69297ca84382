/*
 * Sets CategoryFragment.userScrolling on a touch with action code 2 so the scroll listener starts
 * syncing, and returns false so the list still handles the touch and scrolls.
 */
package com.gartavel.shop.module.shop.activity;

import android.view.MotionEvent;
import android.view.View;

class CategoryFragmentTouchListener implements View.OnTouchListener {
    final CategoryFragment fragment;

    CategoryFragmentTouchListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == 2) {
            fragment.userScrolling = true;
        }

        return false;
    }
}
