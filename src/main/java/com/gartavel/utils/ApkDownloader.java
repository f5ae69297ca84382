/*
 * Downloads the app's APK from a fixed path under the API base URL and saves it to a local file.
 * It also builds the intent that installs that file. download() deletes any old file, then
 * enqueues the request with an ApkDownloadCallback. The callback hands the response to
 * writeResponse on a worker thread, and writeResponse streams the bytes to disk and reports
 * progress. cancel() stops the most recent request, and getApkFile() and getInstallIntent() give
 * the file location and the install step.
 */
package com.gartavel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.gartavel.constants.ApiPaths;
import com.gartavel.http.RetrofitFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ApkDownloader {

    /**
     * The last enqueued call, kept so cancel() can abort it; it stays null until download() runs.
     */
    private Call<ResponseBody> mCall;

    public void download(final File apk, final DownloadListener downloadListener) {
        // The old file is removed first, so the new bytes are never appended to or mixed with an
        // earlier download.
        if (apk != null) {
            apk.delete();
        }

        mCall = RetrofitFactory.createWithProgress(ApiPaths.apiBaseUrl).downloadFile("static/oWebsite/download/examplemall.apk");
        mCall.enqueue(new ApkDownloadCallback(this, apk, downloadListener));
    }

    public void cancel() {
        // Calling cancel() before any download() is a no-op.
        if (mCall != null)
            mCall.cancel();
    }

    /**
     * Chooses external storage when it is mounted and otherwise the app cache directory, then uses
     * a fixed file name. Every call therefore points at the same file for a given storage state.
     */
    public static File getApkFile(Context context) {
        String savePath = "";
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            savePath = context.getCacheDir().getAbsolutePath();
        }

        File apk = new File(savePath + "/示例商城.apk");
        return apk;
    }

    /**
     * Copies the response body into apk in 1024-byte chunks and reports the running total after
     * each chunk. For a 2500-byte body, onProgress receives 1024, 2048 and then 2500. apkLength
     * comes from contentLength(), which OkHttp sets to -1 when the server gives no length.
     */
    public static void writeResponse(final Response<ResponseBody> response, final File apk, final DownloadListener listener) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        if (response.body() != null) {
            inputStream = response.body().byteStream();
        } else {
            ToastUtils.showShortToast("未找到服务器apk");
            return;
        }
        long apkLength = response.body().contentLength();
        try {
            outputStream = new FileOutputStream(apk);
            byte[] buffer = new byte[1024];
            long downloadLength = 0;
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                downloadLength += len;
                listener.onProgress(downloadLength, apkLength);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A read or write failure deletes the partly written file, so no truncated APK is left
            // behind for install.
            apk.delete();
        } finally {
            // Both streams are closed in finally whether or not the copy succeeded, and each close
            // failure is only logged.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Intent getInstallIntent(File apk, Context mContext) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {//安卓7.0以上安装
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String type = "application/vnd.android.package-archive";
            Uri uri = FileProvider.getUriForFile(mContext, "com.gartavel.shop.fileprovider", apk);
            intent.setDataAndType(uri, type);
        } else {
            // NEW_TASK is set on both branches so the intent can be started from a non-activity
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String type = "application/vnd.android.package-archive";
            Uri uri = Uri.fromFile(apk);
            intent.setDataAndType(uri, type);
        }
        return intent;
    }


}
