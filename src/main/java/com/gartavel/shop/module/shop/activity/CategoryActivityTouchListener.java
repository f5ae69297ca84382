/*
 * Marks a touch with action code 2 as user scrolling by setting CategoryActivity.loaded, which
 * CategoryActivityScrollListener reads, and returns false so the view still handles the event.
 */
package com.gartavel.shop.module.shop.activity;

import android.view.MotionEvent;
import android.view.View;

class CategoryActivityTouchListener implements View.OnTouchListener {
    final CategoryActivity activity;

    CategoryActivityTouchListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getAction() == 2) {
            activity.loaded = true;
        }

        return false;
    }
}
