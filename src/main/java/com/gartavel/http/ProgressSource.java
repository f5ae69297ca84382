/*
 * Forwards reads from the wrapped source and keeps a running byte total. After every read it
 * reports that total, the body's contentLength and an end flag to the owning
 * ProgressResponseBody's listener.
 */
package com.gartavel.http;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {

    long totalBytes = 0;    // bytes read so far
    final ProgressResponseBody wrapper;

    ProgressSource(ProgressResponseBody wrapper, Source source) {
        super(source);
        this.wrapper = wrapper;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // A result of -1 marks end of stream and adds nothing; e.g. reads of 8192, 4000, then -1
        // report 8192, 12192, and 12192 with done true.
        totalBytes += bytesRead != -1 ? bytesRead : 0;
        wrapper.listener.onProgress(totalBytes, wrapper.body.contentLength(), bytesRead == -1);
        return bytesRead;
    }

}
