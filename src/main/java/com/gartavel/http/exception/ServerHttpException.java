package com.gartavel.http.exception;

/**
 * An error answer from the server; the message is the one the server sent.
 */
public class ServerHttpException extends Exception {

    public ServerHttpException(String message) {
        super(message);
    }
}
