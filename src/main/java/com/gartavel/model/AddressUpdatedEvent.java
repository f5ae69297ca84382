package com.gartavel.model;

/**
 * Posted after an address was saved outside the order flow; the address list reloads.
 */
public class AddressUpdatedEvent {
}
