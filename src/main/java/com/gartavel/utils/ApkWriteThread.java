/*
 * Worker thread that writes one download response to the file and listener held by its
 * ApkDownloadCallback.
 */
package com.gartavel.utils;

import retrofit2.Response;

class ApkWriteThread extends Thread {

    final ApkDownloadCallback callback;
    final Response response;

    ApkWriteThread(ApkDownloadCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        super.run();
        ApkDownloader.writeResponse(response, callback.file, callback.listener);
    }
}
