/*
 * Resumes the activity's postponed enter transition once the advertisement list is about to draw.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.ViewTreeObserver;

class PostponedEnterTransitionListener implements ViewTreeObserver.OnPreDrawListener {
  final RedEnvelopeAdvertisementActivity activity;

  PostponedEnterTransitionListener(RedEnvelopeAdvertisementActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreDraw() {
    // Removing itself first makes this run only once. The list is then asked to lay out again
    // before the transition starts, and returning true lets the pending draw go ahead.
    activity.advertisementList.getViewTreeObserver().removeOnPreDrawListener(this);
    activity.advertisementList.requestLayout();
    ActivityCompat.startPostponedEnterTransition((Activity) activity.context);
    return true;
  }
}
