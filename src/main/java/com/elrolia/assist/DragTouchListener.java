/*
 * Pans a DragImageView with one finger and turns short taps into clicks, sharing mode, lastPoint,
 * startPoint and matrix with DragScaleListener. ACTION_DOWN records the start and sets mode 1,
 * moves in mode 1 shift the matrix by the finger delta, and release sets mode 0. Every event ends
 * by applying the matrix and redrawing.
 */
package com.elrolia.assist;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {
    final DragImageView view;

    DragTouchListener(DragImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Fed first, so a pinch starting in this event can set mode 2 before the move branch
        // checks for mode 1.
        view.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        switch (event.getAction()) {
            // touch with one finger
            case MotionEvent.ACTION_DOWN:
                view.lastPoint.set(curr);
                view.startPoint.set(view.lastPoint);
                view.mode = 1;
                break;

            // single finger move
            case MotionEvent.ACTION_MOVE:
                // drag the image
                if (view.mode == 1) {
                    float fx = curr.x - view.lastPoint.x;
                    float fy = curr.y - view.lastPoint.y;
                    fx = DragImageView.limitTranslation(fx, view.viewWidth,
                            view.imageWidth * view.scale);
                    fy = DragImageView.limitTranslation(fy, view.viewHeight,
                            view.imageHeight * view.scale);
                    view.matrix.postTranslate(fx, fy);
                    view.fixTranslation();
                    // Advance the reference so each move applies only its own delta.
                    view.lastPoint.set(curr.x, curr.y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                view.mode = 0;
                break;
            case MotionEvent.ACTION_UP:
                // a release close to the start point counts as a click
                view.mode = 0;
                // Distances are truncated, e.g. 2.9 px → 2, so a release within 3 px of the start
                // on both axes counts as a click.
                int xDiffUp = (int) Math.abs(curr.x - view.startPoint.x);
                int yDiffUp = (int) Math.abs(curr.y - view.startPoint.y);
                if (xDiffUp < 3 && yDiffUp < 3) {
                    view.performClick();
                }
                break;
        }

        view.setImageMatrix(view.matrix);
        view.invalidate();

        return true;
    }
}
