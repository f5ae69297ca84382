/*
 * Runs once, just before the image list is next drawn. It unregisters itself so it does not fire
 * again, asks the list for a fresh layout, and resumes the activity's postponed enter transition.
 * Returning true lets that draw go ahead.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.ViewTreeObserver;

class PostponedTransitionListener implements ViewTreeObserver.OnPreDrawListener {

    PostponedTransitionListener(AddAdvertisementActivity activity) {
        this.activity = activity;
    }

    final AddAdvertisementActivity activity;

    @Override
    public boolean onPreDraw() {
        activity.imageList.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.imageList.requestLayout();
        ActivityCompat.startPostponedEnterTransition((Activity) activity.context);
        return true;
    }
}
