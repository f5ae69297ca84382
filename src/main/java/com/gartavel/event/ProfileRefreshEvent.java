package com.gartavel.event;

/**
 * Asks the personal centre to show the stored user again.
 */
public class ProfileRefreshEvent {
}
