package com.gartavel.model;

/**
 * Asks the cart to load its lines again.
 */
public class CartRefreshEvent {
}
