/*
 * Detects two-finger scaling for a TouchGestureListener. When a second pointer goes down, a copy
 * of the event becomes the baseline and the listener is asked to begin. If a pointer is near a
 * screen edge, the start instead waits for both pointers to move inward. While scaling, each move
 * updates the pointer spans and calls onScale if pressure holds. Lifting a pointer or a cancel
 * ends the scale, and reset recycles the copied events.
 */
package com.elrolia.assist;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TouchGestureDetector {

    public static final String TAG = TouchGestureDetector.class.getSimpleName();

    private final Context context;
    private final TouchGestureListener listener;

    private boolean scaling;
    /**
     * True while a touch that began with a pointer within edgeSlop of a screen edge waits for both
     * pointers to move inward.
     */
    private boolean edgeStarted;
    private final float edgeSlop;
    /**
     * Raw-pixel limits past which a pointer counts as near the right or bottom edge, set at each
     * pointer-down while not scaling.
     */
    private float maxX;
    private float maxY;
    private float currentSpan;
    private float initialSpan;
    private float startSpanX;
    private float startSpanY;
    private float spanX;
    private float spanY;
    private float currentPressure;
    private float initialPressure;
    private float scaleFactor;
    private float focusX;
    private float focusY;
    private long timeDelta;
    private MotionEvent initialEvent;
    private MotionEvent previousEvent;

    public TouchGestureDetector(Context context, TouchGestureListener listener) {

        ViewConfiguration conf = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        this.edgeSlop = conf.getScaledEdgeSlop();

    }

    public final boolean isScaling() {
        return scaling;
    }

    public final boolean onTouchEvent(MotionEvent event) {

        boolean result = true;
        int action = event.getAction();

        if (!scaling) {

            switch (action & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_POINTER_DOWN:

                    DisplayMetrics display = this.context.getResources().getDisplayMetrics();
                    maxX = display.widthPixels - edgeSlop;
                    maxY = display.heightPixels - edgeSlop;

                    reset();

                    initialEvent = MotionEvent.obtain(event);
                    timeDelta = 0;

                    // Baseline and current event are the same here, so the starting factor is 1.
                    updateState(event);

                    float x0 = event.getRawX();
                    float y0 = event.getRawY();
                    float x1 = getSpanX(event);
                    float y1 = getSpanY(event);

                    boolean p0 = x0 < edgeSlop || y0 < edgeSlop || x0 > maxX || y0 > maxY;
                    boolean p1 = x1 < edgeSlop || y1 < edgeSlop || x1 > maxX || y1 > maxY;

                    // Either pointer near an edge defers the start; only when both are clear does
                    // the listener decide, and its answer becomes scaling.
                    if (p0 && p1) {
                        this.edgeStarted = true;
                    } else if (p0) {
                        this.edgeStarted = true;
                    } else if (p1) {
                        this.edgeStarted = true;
                    } else {
                        scaling = this.listener.onScaleBegin();
                    }

                    break;

                case MotionEvent.ACTION_MOVE:

                    // Only deferred touches are rechecked; one the listener declined waits for the
                    // next pointer-down.
                    if (edgeStarted) {

                        float _x0 = event.getRawX();
                        float _y0 = event.getRawY();
                        float _x1 = getSpanX(event);
                        float _y1 = getSpanY(event);

                        p0 = _x0 < edgeSlop || _y0 < edgeSlop || _x0 > maxX || _y0 > maxY;
                        p1 = _x1 < edgeSlop || _y1 < edgeSlop || _x1 > maxX || _y1 > maxY;

                        if (p0 && p1) {
                            // both pointers at the edge
                        } else if (p0) {
                            // pointer at edge
                        } else if (p1) {
                            // pointer at edge
                        } else {
                            // The baseline stays the pointer-down copy, so the factor counts
                            // movement made while at the edge.
                            this.edgeStarted = false;
                            scaling = this.listener.onScaleBegin();
                        }
                    }

                    break;
            }

        } else {

            switch (action & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_CANCEL:

                    if (!edgeStarted) {
                        this.listener.onScaleEnd();
                    }

                    reset();

                    break;

                case MotionEvent.ACTION_POINTER_UP:

                    updateState(event);

                    if (!edgeStarted) {
                        this.listener.onScaleEnd();
                    }

                    reset();

                    break;

                case MotionEvent.ACTION_MOVE:

                    updateState(event);
                    this.focusX = (event.getX(0) + event.getX(1)) / 2;
                    this.focusY = (event.getY(0) + event.getY(1)) / 2;

                    // Steps whose summed pressure falls to 67% of the baseline or below are
                    // skipped, e.g. 1.0 → 0.6. Zero pressure at both baseline and now gives NaN
                    // and is skipped too.
                    if ((currentPressure / initialPressure) > 0.67F) {
                        if (this.listener.onScale(this, this.focusX, this.focusY)) {

                            // Accepting rebases the factor on this event, so successive accepted
                            // factors multiply: 1.1 then 1.1 is 1.21 overall. A declined step
                            // keeps measuring from the older baseline.
                            initialEvent.recycle();

                            initialEvent = MotionEvent.obtain(event);
                        }
                    }

                    break;
            }
        }

        return result;
    }

    /**
     * Lazily divides the current pointer distance by the baseline distance and caches the result
     * until the next updateState, e.g. 150 px now over 100 px gives 1.5. Coinciding baseline
     * pointers give an infinite factor, or NaN if they still coincide. Before any updateState it
     * returns 0.
     */
    public final float getScaleFactor() {

        if (this.scaleFactor == -1) {

            if (this.currentSpan == -1) {
                this.currentSpan = FloatMath.sqrt(this.spanX * this.spanX + this.spanY * this.spanY);
            }

            float currentSpan = this.currentSpan;

            if (this.initialSpan == -1) {
                this.initialSpan = FloatMath.sqrt(this.startSpanX * this.startSpanX
                    + this.startSpanY * this.startSpanY);
            }

            float initialSpan = this.initialSpan;

            this.scaleFactor = currentSpan / initialSpan;
        }

        return this.scaleFactor;
    }

    /**
     * Keeps a copy of the event, marks the cached spans and factor stale with -1, and reads
     * pointers 0 and 1 of baseline and event.
     */
    private void updateState(MotionEvent event) {

        try {

            if (this.previousEvent != null) {
                this.previousEvent.recycle();
            }

            this.previousEvent = MotionEvent.obtain(event);

            initialSpan = currentSpan = scaleFactor = -1;

            MotionEvent pre = this.initialEvent;

            float x0 = pre.getX(0);
            float y0 = pre.getY(0);
            float x1 = pre.getX(1);
            float y1 = pre.getY(1);

            float x2 = event.getX(0);
            float y2 = event.getY(0);
            float x3 = event.getX(1);
            float y3 = event.getY(1);

            this.startSpanX = x1 - x0;
            this.startSpanY = y1 - y0;
            this.spanX = x3 - x2;
            this.spanY = y3 - y2;
            this.timeDelta = event.getEventTime() - pre.getEventTime();
            this.currentPressure = event.getPressure(0) + event.getPressure(1);
            this.initialPressure = pre.getPressure(0) + pre.getPressure(1);

        } catch (Exception e) {
            // A read that throws, such as on a null baseline, is only printed; spans and pressures
            // keep their old values while the caches are already -1.
            e.printStackTrace();
        }
    }

    /**
     * Estimates pointer 1's raw x by adding the view-to-screen offset measured on pointer 0, e.g.
     * raw 60 and view 10 with pointer 1 at view 200 give 250.
     */
    private static float getSpanX(MotionEvent event) {
        return event.getRawX() - event.getX() + event.getX(1);
    }

    private static float getSpanY(MotionEvent event) {
        return event.getRawY() - event.getY() + event.getY(1);
    }

    /**
     * Recycles and nulls both owned copies so none is recycled twice, then clears both flags; span
     * and pressure fields are left unchanged.
     */
    private void reset() {

        if (this.initialEvent != null) {
            this.initialEvent.recycle();
            this.initialEvent = null;
        }

        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }

        this.edgeStarted = false;
        this.scaling = false;
    }
}
