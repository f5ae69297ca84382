/*
 * Runs after PreDrawTransitionListener's delay and starts the activity's postponed enter
 * transition, but only on API 21 and above, where that call exists.
 */
package com.gartavel.shop.module.detail.activity;

import android.os.Build;

class StartPostponedTransitionRunnable implements Runnable {
final PreDrawTransitionListener callback;
StartPostponedTransitionRunnable(PreDrawTransitionListener callback) { this.callback = callback; }
  @Override
  public void run() {
    if (Build.VERSION.SDK_INT >= 21) {
      callback.activity.startPostponedEnterTransition();
    }
  }
}
