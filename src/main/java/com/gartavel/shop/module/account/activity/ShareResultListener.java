/*
 * Reports a share outcome with a short toast and then closes the sharing screen. Success, error
 * and cancel each finish it, while onStart does nothing.
 */
package com.gartavel.shop.module.account.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final MyCodeShareActivity activity;

    ShareResultListener(MyCodeShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The WEIXIN_FAVORITE platform gets the favorite message and every other platform gets the
        // share message, with the platform name put before the text.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(activity.context, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity.context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity.context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }
}
