/*
 * A WheelView subclass that adds nothing of its own: each constructor passes its arguments
 * unchanged to the matching WheelView constructor.
 */
package com.elrolia.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;

public class WheelViewLeftHour extends WheelView {

    public WheelViewLeftHour(Context context) {
        super(context);
    }

    public WheelViewLeftHour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
