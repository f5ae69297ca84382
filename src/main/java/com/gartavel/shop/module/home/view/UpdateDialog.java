/*
 * Builds the AlertDialog once in the constructor. Its confirm button goes through
 * UpdateConfirmListener to download, which gets the apk file location and starts the downloader
 * with an UpdateDownloadListener. That listener later calls install with the same file, so
 * download must run before install.
 */
package com.gartavel.shop.module.home.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.gartavel.shop.R;
import com.gartavel.utils.ApkDownloader;
import com.gartavel.utils.ToastUtils;

import java.io.File;

/**
 * 版本更新: offers the new version; on confirm the apk is downloaded and handed to the installer.
 */
public class UpdateDialog {
    final Context context;
    private AlertDialog dialog;
    private ApkDownloader downloader = new ApkDownloader();
    /**
     * Set by download and read by install; null until a download has started.
     */
    private File apk;

    public UpdateDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update_confirm, new UpdateConfirmListener(this))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    void download() {
        // Passes 0 as the format argument of the downloading message.
        ToastUtils.showShortToast(context.getString(R.string.update_downloading, 0));
        apk = ApkDownloader.getApkFile(context);
        downloader.download(apk, new UpdateDownloadListener(this));
    }

    void install() {
        context.startActivity(downloader.getInstallIntent(apk, context));
    }
}
