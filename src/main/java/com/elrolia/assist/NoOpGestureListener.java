/*
 * Implements GestureCallbacks and ScrollCallback with methods that ignore their input and return
 * false, so a subclass can override only what it needs.
 */
package com.elrolia.assist;

import android.view.MotionEvent;

public class NoOpGestureListener implements GestureCallbacks, ScrollCallback {

    public NoOpGestureListener() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean onLongPress() {
        return false;
    }

}
