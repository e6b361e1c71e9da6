/*
 * init puts the view in matrix mode and hands touches to DragTouchListener and pinch gestures to
 * DragScaleListener, each given this view. fitImage sets the matrix so the drawable fills the view
 * at scale 1 and records the fitted size in imageWidth and imageHeight. fixTranslation and
 * fixOffset then clamp the matrix translation against that size times scale. setImageDrawable and
 * onMeasure decide when a refit is needed.
 */
package com.elrolia.assist;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

// Image fitted to the view that can be dragged and pinch-zoomed between minScale and maxScale.
public class DragImageView extends ImageView {
    Matrix matrix = new Matrix();
    int mode = 0;
    PointF lastPoint = new PointF();
    PointF startPoint = new PointF();
    float minScale = 1f;
    float maxScale = 3f;
    float scale = 1f;
    /**
     * Scratch buffer reused by fixTranslation for Matrix.getValues, avoiding an allocation per
     * call.
     */
    float[] values = new float[9];
    int viewWidth;
    int viewHeight;
    // Size of the image once fitted to the view at scale 1.
    float imageWidth;
    float imageHeight;
    /**
     * The last size that triggered a refit; zeroing these forces onMeasure to refit.
     */
    private int oldMeasuredWidth;
    private int oldMeasuredHeight;
    ScaleGestureDetector scaleDetector;

    public DragImageView(Context context) {
        super(context);
        init(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new DragScaleListener(this, (byte) 0));
        setImageMatrix(matrix);
        // The MATRIX scale type makes the view draw through matrix rather than its own scaling.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new DragTouchListener(this));
    }

    // Pulls the image back so it never leaves a gap it could cover.
    void fixTranslation() {
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        // The content size is the fitted size times the current zoom.
        float fixX = fixOffset(transX, viewWidth, imageWidth * scale);
        float fixY = fixOffset(transY, viewHeight, imageHeight * scale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private static float fixOffset(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        // Example with a view of 1000: content 600 allows translations from 0 to 400, so 450
        // returns -50; content 1500 allows -500 to 0, so 100 returns -100.
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    // No drag along an axis where the image fits inside the view.
    static float limitTranslation(float delta, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        }
        return delta;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts fitted again.
        scale = 1f;
        // Zeroed so the next onMeasure refits as well, even if the size is unchanged.
        oldMeasuredWidth = 0;
        oldMeasuredHeight = 0;
        // Before the first measure the size is unknown, so fitting waits for onMeasure.
        if (viewWidth > 0 && viewHeight > 0) {
            fitImage();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Skips repeated measures of the same size, and a zero size, which would give a fit scale
        // of zero.
        if (oldMeasuredWidth == viewWidth && oldMeasuredHeight == viewHeight
                || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        oldMeasuredWidth = viewWidth;
        oldMeasuredHeight = viewHeight;
        // Only an unzoomed image is refitted; a zoomed one keeps its matrix and is only clamped to
        // the new size.
        if (scale == 1f) {
            fitImage();
        }
        fixTranslation();
    }

    // Scales the picture to fit the view and centres it.
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int bmWidth = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();
        // Example: a 2000 by 1000 drawable in a 1000 by 1000 view gives fit 0.5, spare space 0 and
        // 500, a shift of (0, 250), imageWidth 1000 and imageHeight 500.
        float fit = Math.min((float) viewWidth / bmWidth, (float) viewHeight / bmHeight);
        matrix.setScale(fit, fit);
        float spaceX = viewWidth - fit * bmWidth;
        float spaceY = viewHeight - fit * bmHeight;
        matrix.postTranslate(spaceX / 2, spaceY / 2);
        // Equals fit times the drawable size, the scale-1 extent that fixOffset clamps against.
        imageWidth = viewWidth - spaceX;
        imageHeight = viewHeight - spaceY;
        setImageMatrix(matrix);
    }
}
