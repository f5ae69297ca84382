/*
 * An empty class body: no fields, methods or declared constructors.
 */
package com.gartavel.model;

public class PlaceholderBean8 {
}
