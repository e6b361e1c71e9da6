/*
 * Makes the gallery move by one item per fling. A fling ending to the right of its start sends a
 * left d-pad key, any other fling sends a right key, and the fling is always reported as handled.
 * onKeyDown receives a null event.
 */
package com.elrolia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class FocusGallery extends Gallery {

    public FocusGallery(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        int keyCode;

        if (e2.getX() > e1.getX()) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }

        this.onKeyDown(keyCode, null);

        return true;
    }

}
