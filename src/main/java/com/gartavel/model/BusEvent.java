package com.gartavel.model;

/**
 * An area-screen event; the area screens accept it and do nothing with it.
 */
public class BusEvent {
}
