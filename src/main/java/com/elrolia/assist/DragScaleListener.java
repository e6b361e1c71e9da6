/*
 * Applies pinch steps to a DragImageView. The scale is multiplied by the gesture factor and
 * clamped to minScale..maxScale, then the matrix is scaled by the factor actually applied before
 * fixTranslation runs. Beginning a pinch sets mode 2, which the drag branch (mode 1) ignores.
 */
package com.elrolia.assist;

import android.view.ScaleGestureDetector;

final class DragScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final DragImageView view;

    private DragScaleListener(DragImageView view) {
        this.view = view;
    }

    DragScaleListener(DragImageView view, byte b) {
        this(view);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float origScale = view.scale;
        view.scale *= scaleFactor;

        if (view.scale > view.maxScale) {
            view.scale = view.maxScale;
            // Shrink the factor to what reaches the cap exactly, e.g. scale 2.5 × 1.4 = 3.5 over a
            // max of 3 gives 3 / 2.5 = 1.2.
            scaleFactor = view.maxScale / origScale;
        } else if (view.scale < view.minScale) {
            view.scale = view.minScale;
            scaleFactor = view.minScale / origScale;
        }

        // While either scaled side still fits in the view, zoom about the view centre instead of
        // the fingers.
        if (view.imageWidth * view.scale <= view.viewWidth
            || view.imageHeight * view.scale <= view.viewHeight) {
            view.matrix.postScale(scaleFactor, scaleFactor, view.viewWidth / 2,
                    view.viewHeight / 2);
        } else {
            view.matrix.postScale(scaleFactor, scaleFactor,
                    detector.getFocusX(), detector.getFocusY());
        }

        view.fixTranslation();
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        view.mode = 2;

        return true;
    }
}
