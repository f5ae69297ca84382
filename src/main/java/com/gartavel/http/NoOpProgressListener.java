/*
 * ProgressListener that ignores every progress callback and only keeps the ProgressInterceptor
 * given to its constructor.
 */
package com.gartavel.http;

class NoOpProgressListener implements ProgressListener {

    final ProgressInterceptor interceptor;

    NoOpProgressListener(ProgressInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
    }

}
