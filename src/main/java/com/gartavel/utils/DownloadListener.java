/*
 * Callbacks for APK download progress and its outcome.
 */
package com.gartavel.utils;

public interface DownloadListener {
    void onStart();

    /**
     * Bytes written so far and the total body length.
     */
    void onProgress(long currentLength, long apkLength);

    void onError(String msg);

    void onFinish();

}
