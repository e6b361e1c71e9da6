/*
 * Receives one scroll step's x and y deltas and returns a boolean.
 */
package com.elrolia.assist;

public interface ScrollCallback {

    boolean onScroll(float deltaX, float deltaY);

}
