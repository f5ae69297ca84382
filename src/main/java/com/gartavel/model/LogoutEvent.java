package com.gartavel.model;

/**
 * Posted after the user signed out.
 */
public class LogoutEvent {
}
