/*
 * Toolbar navigation handler that closes the tracking screen by finishing its activity.
 */
package com.gartavel.shop.module.order.activity;

import android.view.View;

class TrackCloseListener implements View.OnClickListener {final TrackShipmentActivity activity; TrackCloseListener(TrackShipmentActivity activity) {    this.activity = activity;}@Override public void onClick(View view) { activity.finish(); }}
