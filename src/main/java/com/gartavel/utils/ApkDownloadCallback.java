/*
 * Receives the result of the asynchronous APK download request and passes it on to the writing and
 * reporting code. On success it starts an ApkWriteThread that copies the body into the target
 * file. On failure it reports the throwable's message to the listener, which may be null.
 */
package com.gartavel.utils;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApkDownloadCallback implements Callback<ResponseBody> {

    /**
     * Target file and progress listener; ApkWriteThread reads both when it writes the body.
     */
    final File file;
    final DownloadListener listener;
    final ApkDownloader apkDownloader;

    ApkDownloadCallback(ApkDownloader apkDownloader, File file, DownloadListener listener) {
        this.apkDownloader = apkDownloader;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        // The body is written on a new thread, so the blocking stream copy does not run on the
        // thread that delivered the response.
        new ApkWriteThread(this, response).start();
    }

    @Override
    public void onFailure(final Call call, Throwable t) {
        t.printStackTrace();
        listener.onError(t.getMessage());
    }
}
