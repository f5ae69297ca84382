package com.gartavel.http;

/**
 * Called on each read of a response body. total is -1 when the body length is unknown.
 */
public interface ProgressListener {
    /**
     * @param progress  当前进度
     * @param total     总量
     * @param done      是否已完成
     */
    void onProgress(long progress, long total, boolean done);
}
