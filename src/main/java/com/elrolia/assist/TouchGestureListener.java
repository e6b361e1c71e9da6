/*
 * Receives a two-finger scale's start, each focused step, and its end.
 */
package com.elrolia.assist;

public interface TouchGestureListener {

    boolean onScaleBegin();

    boolean onScale(TouchGestureDetector detector, float focusX, float focusY);

    void onScaleEnd();

}
