package com.gartavel.model;

/**
 * Posted after a sign-in. type names where it came from; data is handed on to the screen that
 * reacts.
 */
public class LoginEvent {
    public String type;
    public String data;

    public LoginEvent(String type, String data) {
        this.type = type;
        this.data = data;
    }
}
