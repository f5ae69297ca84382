package com.gartavel.model;

/**
 * Posted after a shop was followed or unfollowed.
 */
public class MallFavoriteChangeEvent {
}
