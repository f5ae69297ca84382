/*
 * When sharing starts on the send-success screen, tells the server to transfer that screen's red
 * envelope. Each share gets a new SendSuccessShareCallback to handle the reply.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.ui.ShareResultListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SendSuccessShareListener extends ShareResultListener {
  final SendSuccessRedEnvelopesActivity activity;

  SendSuccessShareListener(SendSuccessRedEnvelopesActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {
    // The base handling runs before the request.
    super.onStart(share_media);
    ApiRequests.transferRedPacket(activity.context, activity.redEnvelopeId, new SendSuccessShareCallback(this));
  }
}
