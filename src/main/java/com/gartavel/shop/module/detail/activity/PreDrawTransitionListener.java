/*
 * Waits for the view's first pre-draw pass, then schedules the activity's postponed enter
 * transition to start 100 ms later on its handler.
 */
package com.gartavel.shop.module.detail.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawTransitionListener implements ViewTreeObserver.OnPreDrawListener {
final ProductDetailActivity activity;
final View view;
PreDrawTransitionListener(ProductDetailActivity activity, View view) { this.activity = activity; this.view = view; }
  @Override
  public boolean onPreDraw() {
    // Removing the listener first means it fires only once, on the first pre-draw pass.
    view.getViewTreeObserver().removeOnPreDrawListener(this);
    try {
      activity.handler.postDelayed(new StartPostponedTransitionRunnable(this), 100);
    } catch (Exception e) {}
    return true;
  }

}
