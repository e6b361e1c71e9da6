/*
 * Callbacks a gesture source calls for each touch event and for a long press.
 */
package com.elrolia.assist;

import android.view.MotionEvent;

public interface GestureCallbacks {

    boolean onTouchEvent(MotionEvent event);

    boolean onLongPress();

}
