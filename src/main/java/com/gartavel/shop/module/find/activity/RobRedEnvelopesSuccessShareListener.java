/*
 * When sharing starts from the success screen, reports a transfer of that screen's red envelope,
 * and the activity's userCallback handles the reply.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.ui.ShareResultListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class RobRedEnvelopesSuccessShareListener extends ShareResultListener {
  final RobRedEnvelopesSuccessActivity activity;

  RobRedEnvelopesSuccessShareListener(RobRedEnvelopesSuccessActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {
    // The base class reacts to the start before the request is sent.
    super.onStart(share_media);
    ApiRequests.transferRedPacket(activity.context, activity.redEnvelopeId, activity.userCallback);
  }

}
