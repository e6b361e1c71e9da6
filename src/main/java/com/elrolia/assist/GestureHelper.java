/*
 * onTouchEvent runs a state machine of flags and delayed handler messages. Each down schedules
 * SHOW_PRESS and LONG_PRESS and, unless it completes a double tap, a TAP message after the double
 * tap timeout. Movement past the touch slop turns the gesture into a scroll and cancels all three
 * messages, while up and cancel clear the press messages. The messages go to GestureHandler, and
 * dispatchLongPress marks a long press so later moves are ignored. currentEvent and
 * previousUpEvent keep copies of the last down and up for isDoubleTap.
 */
package com.elrolia.assist;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

// Tap, double tap, long press and scroll detection for the local photo pager. A confirmed single
// tap goes to gestureCallbacks.onLongPress, a double tap to gestureCallbacks.onTouchEvent and a
// drag to scrollCallback.onScroll.
public class GestureHelper {
    private static final int SHOW_PRESS = 1;
    private static final int LONG_PRESS = 2;
    private static final int TAP = 3;
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    ScrollCallback scrollCallback;
    GestureCallbacks gestureCallbacks;
    MotionEvent currentEvent;
    boolean inLongPress;
    private MotionEvent previousUpEvent;
    private final Handler handler;
    /**
     * Slops are kept squared so distances compare without a square root.
     */
    private final int touchSlopSquare;
    private final int doubleTapSlopSquare;
    private boolean inTapRegion;
    /**
     * Set by a second down that forms a double tap and held until the next up or cancel; it blocks
     * scrolling meanwhile.
     */
    private boolean doubleTapping;
    /**
     * Position of the down or of the last reported scroll; moves under one pixel leave it
     * unchanged so they add up.
     */
    private float lastX;
    private float lastY;

    public GestureHelper(Context context, NoOpGestureListener listener) {
        this.scrollCallback = listener;
        this.gestureCallbacks = listener;
        this.handler = new GestureHandler(this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();
        int doubleTapSlop = configuration.getScaledDoubleTapSlop();
        this.touchSlopSquare = touchSlop * touchSlop;
        this.doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
    }

    void dispatchLongPress() {
        // Dropping TAP means a held press never also counts as a tap.
        handler.removeMessages(TAP);
        inLongPress = true;
    }

    private boolean isDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        if (firstDown == null || firstUp == null
                || secondDown.getEventTime() - firstUp.getEventTime() > DOUBLE_TAP_TIMEOUT) {
            return false;
        }
        int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
        int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
        // Example: a double tap slop of 100 gives 10000; a second down 60 and 70 pixels away gives
        // 3600 + 4900 = 8500, so it counts. Coordinates are cut to int before subtracting.
        return deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        boolean handled = false;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A pending TAP means the last up came within the double tap timeout; removing it
                // stops the first tap from firing on its own.
                boolean hadTap = handler.hasMessages(TAP);
                if (hadTap) {
                    handler.removeMessages(TAP);
                }
                if (hadTap && isDoubleTap(currentEvent, previousUpEvent, ev)) {
                    doubleTapping = true;
                    // currentEvent still holds the first down here, since it is replaced only
                    // below.
                    handled = gestureCallbacks != null && gestureCallbacks.onTouchEvent(currentEvent);
                } else {
                    // TAP fires after the timeout unless another down arrives first.
                    handler.sendEmptyMessageDelayed(TAP, DOUBLE_TAP_TIMEOUT);
                }
                lastX = x;
                lastY = y;
                if (currentEvent != null) {
                    currentEvent.recycle();
                }
                // Copied because the caller may recycle ev after dispatch; the old copy is
                // recycled to return it to the pool.
                currentEvent = MotionEvent.obtain(ev);
                inTapRegion = true;
                inLongPress = false;
                handler.removeMessages(LONG_PRESS);
                // A long press is due after the tap timeout plus the long press timeout from the
                // down, and SHOW_PRESS after the tap timeout alone.
                handler.sendEmptyMessageAtTime(LONG_PRESS,
                        currentEvent.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
                handler.sendEmptyMessageAtTime(SHOW_PRESS, currentEvent.getDownTime() + TAP_TIMEOUT);
                break;

            case MotionEvent.ACTION_MOVE:
                if (inLongPress || currentEvent == null) {
                    break;
                }
                // Positive when the finger moves left or up.
                float scrollX = lastX - x;
                float scrollY = lastY - y;
                if (doubleTapping) {
                    break;
                }
                if (inTapRegion) {
                    int deltaX = (int) (x - currentEvent.getX());
                    int deltaY = (int) (y - currentEvent.getY());
                    // The first scroll carries the whole movement since the down, because lastX
                    // still holds the down position.
                    if (deltaX * deltaX + deltaY * deltaY > touchSlopSquare) {
                        handled = scrollCallback != null && scrollCallback.onScroll(scrollX, scrollY);
                        lastX = x;
                        lastY = y;
                        inTapRegion = false;
                        // A drag is not a tap, press or long press, so all pending messages are
                        // dropped.
                        handler.removeMessages(TAP);
                        handler.removeMessages(SHOW_PRESS);
                        handler.removeMessages(LONG_PRESS);
                    }
                } else if (Math.abs(scrollX) >= 1 || Math.abs(scrollY) >= 1) {
                    handled = scrollCallback != null && scrollCallback.onScroll(scrollX, scrollY);
                    lastX = x;
                    lastY = y;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Clears the long press state so the next gesture starts fresh.
                if (inLongPress) {
                    handler.removeMessages(TAP);
                    inLongPress = false;
                }
                if (previousUpEvent != null) {
                    previousUpEvent.recycle();
                }
                // Kept for isDoubleTap on the next down. TAP stays pending, so a single tap is
                // confirmed only after the timeout.
                previousUpEvent = MotionEvent.obtain(ev);
                doubleTapping = false;
                handler.removeMessages(SHOW_PRESS);
                handler.removeMessages(LONG_PRESS);
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel drops every pending message and flag, so no tap, press or long press
                // fires afterwards.
                handler.removeMessages(SHOW_PRESS);
                handler.removeMessages(LONG_PRESS);
                handler.removeMessages(TAP);
                inTapRegion = false;
                doubleTapping = false;
                inLongPress = false;
                break;
        }
        return handled;
    }
}
