/*
 * A WheelView subclass that only forwards both constructors, context alone or context and
 * attributes, to WheelView.
 */
package com.elrolia.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;

public class WheelViewRightMins extends WheelView {

    public WheelViewRightMins(Context context) {
        super(context);
    }

    public WheelViewRightMins(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
