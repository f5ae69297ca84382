package com.gartavel.model;

/**
 * A home-screen event; the home tab accepts it and does nothing with it.
 */
public class EventBean {
}
