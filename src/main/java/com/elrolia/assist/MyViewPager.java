package com.elrolia.assist;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager whose swiping is locked while a page is in edit mode, so check boxes can be tapped
 * without the page sliding away. Pages still change through setCurrentItem.
 */
public class MyViewPager extends ViewPager {
    private boolean locked = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Enters or leaves edit mode: swiping is locked on entering and unlocked on leaving.
     */
    public final void toggleEdit() {
        locked = !locked;
    }

    /**
     * Leaves edit mode whatever the current state, so swiping works again.
     */
    public final void resetSelection() {
        locked = false;
    }

    public final void lockPaging() {
        locked = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
