package com.gartavel.shop.module.home.view;

import android.os.Handler;
import android.os.Looper;

import com.gartavel.utils.DownloadListener;
import com.gartavel.utils.ToastUtils;

/**
 * Progress arrives on the download thread; once every byte is written the installer is started on
 * the main thread.
 */
class UpdateDownloadListener implements DownloadListener, Runnable {
    final UpdateDialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    UpdateDownloadListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(long currentLength, long apkLength) {
        if (currentLength == apkLength) {
            handler.post(this);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void run() {
        dialog.install();
    }
}
