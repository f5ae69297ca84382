/*
 * Once a share starts on any platform, runs the base onStart and then asks the server to transfer
 * the packet by its red_id, without waiting for the share to finish. ShareResultCallback reports
 * the reply.
 */
package com.gartavel.shop.module.find.adapter;

import android.app.Activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.ui.ShareResultListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享开始监听
 */
class ShareStartListener extends ShareResultListener {
    final RedEnvelopeShareListener shareCallback;

    ShareStartListener(RedEnvelopeShareListener shareCallback, Activity activity) {
        super(activity);
        this.shareCallback = shareCallback;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        super.onStart(platform);
        ApiRequests.transferRedPacket(shareCallback.callback.parent.adapter.context,
                shareCallback.callback.bean.getRed_id(),
                new ShareResultCallback(this));
    }
}
