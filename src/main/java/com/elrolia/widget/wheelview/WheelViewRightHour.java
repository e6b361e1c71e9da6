/*
 * A WheelView subclass adding nothing: each constructor forwards its context, and its attributes
 * when given, to the matching WheelView constructor.
 */
package com.elrolia.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;

public class WheelViewRightHour extends WheelView {

    public WheelViewRightHour(Context context) {
        super(context);
    }

    public WheelViewRightHour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
