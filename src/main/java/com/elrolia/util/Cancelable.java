/*
 * Declares a single query telling whether some work has been cancelled.
 */
package com.elrolia.util;

public abstract interface Cancelable {

    public abstract boolean isCancelled();
	
}
