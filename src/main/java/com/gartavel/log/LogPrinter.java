/*
 * Writes a message to the Android log at a chosen level, cutting it into pieces of at most 4000
 * characters, each sent as a separate entry through the level switch in printLine.
 */
package com.gartavel.log;

import android.util.Log;

public class LogPrinter {

    private static final int MAX_CHUNK_LENGTH = 4000;

    public static void printChunked(int type, String tag, String message) {
        int length = message.length();
        // Example: 9000 characters gives chunkCount 2, so pieces [0,4000) and [4000,8000) print in
        // the loop and the tail [8000,9000) prints after it; a length of exactly 8000 leaves an
        // empty tail that is still printed.
        int chunkCount = length / MAX_CHUNK_LENGTH;

        if (chunkCount > 0) {
            int start = 0;
            int end = 0;
            for (int i = 0; i < chunkCount; i++) {
                end = start + MAX_CHUNK_LENGTH;
                String chunk = message.substring(start, end);
                printLine(type, tag, chunk);
                start = end;
            }
            String chunk = message.substring(end, length);
            printLine(type, tag, chunk);
        } else {
            printLine(type, tag, message);
        }
    }

    private static void printLine(int type, String tag, String message) {
        // A type outside the six NLog level constants matches no case, so nothing is logged.
        switch (type) {
            case NLog.VERBOSE:
                Log.v(tag, message);
                break;
            case NLog.DEBUG:
                Log.d(tag, message);
                break;
            case NLog.INFO:
                Log.i(tag, message);
                break;
            case NLog.WARN:
                Log.w(tag, message);
                break;
            case NLog.ERROR:
                Log.e(tag, message);
                break;
            case NLog.ASSERT:
                Log.wtf(tag, message);
                break;
        }
    }
}
