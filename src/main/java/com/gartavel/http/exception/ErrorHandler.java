package com.gartavel.http.exception;

import android.content.Context;

/**
 * Turns a request failure into the message shown to the user. Failures without a handler show their
 * own message.
 */
public class ErrorHandler {

    private static final ErrorHandler INSTANCE = new ErrorHandler();

    public interface Handler {
        String handle(Context context);
    }

    public static ErrorHandler getInstance() {
        return INSTANCE;
    }

    public Handler getHandler(final Throwable e) {
        if (e instanceof ServerHttpException) {
            return new Handler() {
                @Override
                public String handle(Context context) {
                    return e.getMessage();
                }
            };
        }
        return null;
    }
}
