/*
 * Declares no methods; it is an empty marker interface.
 */
package com.gartavel.http.core;

public interface HttpTaskListener {
}
