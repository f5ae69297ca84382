package com.gartavel.event;

/**
 * Posted after the cart count in UserSession changed: bottom bars and the cart badge show it again.
 */
public class BottomBarRefreshEvent {
}
