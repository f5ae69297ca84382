/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.gartavel.shop.module.detail.adapter;

class DetailMarker {
}
