/*
 * Reports a share of the rob screen's red envelope to the server as soon as sharing starts, using
 * the activity's envelope id and userCallback.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.ui.ShareResultListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class RobRedEnvelopesShareListener extends ShareResultListener {
  final RobRedEnvelopesActivity activity;

  RobRedEnvelopesShareListener(RobRedEnvelopesActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {
    // The base class handling runs first, then the transfer request.
    super.onStart(share_media);
    ApiRequests.transferRedPacket(activity.context, activity.redEnvelopeId, activity.userCallback);
  }
}
