/*
 * Declares an empty public class with no fields or methods.
 */
package com.gartavel.utils;

public class UnusedHolder {
}
