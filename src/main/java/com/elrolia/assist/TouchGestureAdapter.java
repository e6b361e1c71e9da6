/*
 * Default TouchGestureListener: accepts every scale start, returns false from each scale step, and
 * does nothing when scaling ends.
 */
package com.elrolia.assist;

public class TouchGestureAdapter implements TouchGestureListener {

    @Override
    public boolean onScaleBegin() {
        return true;
    }

    @Override
    public boolean onScale(TouchGestureDetector detector, float focusX, float focusY) {
        return false;
    }

    @Override
    public void onScaleEnd() {
    }
}
