package com.gartavel.model;

/**
 * Asks the cart to reset its view.
 */
public class CartClearEvent {
}
