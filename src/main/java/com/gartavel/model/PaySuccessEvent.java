package com.gartavel.model;

/**
 * Posted after an order was paid; it closes the order screen.
 */
public class PaySuccessEvent {
}
