/*
 * A WheelView subclass with no behaviour of its own: both constructors hand their arguments
 * straight to the WheelView constructors.
 */
package com.elrolia.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;

public class WheelViewLeftMins extends WheelView {

    public WheelViewLeftMins(Context context) {
        super(context);
    }

    public WheelViewLeftMins(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
