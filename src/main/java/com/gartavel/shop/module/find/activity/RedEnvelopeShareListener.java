/*
 * Result listener for the share board of a sent red envelope. When sharing starts on any platform,
 * it runs the base class's start handling first. It then asks the server to transfer the red
 * packet with this bean's red_id, and the reply goes to RedEnvelopeShareStatusCallback.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.module.find.bean.HandOutRedEnvelopesBean;
import com.gartavel.ui.ShareResultListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class RedEnvelopeShareListener extends ShareResultListener {

    RedEnvelopeShareListener(HandOutRedEnvelopesCallback outerCallback, Activity activity, HandOutRedEnvelopesBean bean) {
        super(activity);
        this.outerCallback = outerCallback;
        this.bean = bean;
    }

    final HandOutRedEnvelopesCallback outerCallback;
    final HandOutRedEnvelopesBean bean;

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        super.onStart(share_media);
        ApiRequests.transferRedPacket(outerCallback.activity.context, bean.getData().getRed_id(), new RedEnvelopeShareStatusCallback(this));
    }
}
