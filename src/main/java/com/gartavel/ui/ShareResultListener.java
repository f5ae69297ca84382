/*
 * Turns share callbacks into short toasts: success and cancellation name the platform, and failure
 * shows the error message, while onStart does nothing. The activity is held weakly, and each toast
 * is skipped once that activity has been collected.
 */
package com.gartavel.ui;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

public class ShareResultListener implements UMShareListener {

    /**
     * A weak reference lets the activity be garbage-collected even while this listener is still
     * referenced.
     */
    private final WeakReference<Activity> activityRef;

    public ShareResultListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (activityRef.get() != null)
            Toast.makeText(activityRef.get(), share_media + " 分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (activityRef.get() != null)
            Toast.makeText(activityRef.get(), "分享失败：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (activityRef.get() != null)
            Toast.makeText(activityRef.get(), share_media + " 分享取消", Toast.LENGTH_SHORT).show();
    }
}
