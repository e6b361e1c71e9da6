package com.elrolia.assist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * Zoomable image view. baseMatrix fits the bitmap into the view, a second matrix carries the
 * user's zoom and pan on top of it; getScale is the zoom relative to the fitted size (1 = fitted).
 */
public class ImageViewTouch extends ImageView {
    private static final long ZOOM_DURATION = 300L;
    private static final long FRAME_DELAY = 16L;

    /**
     * Matrix that reports its horizontal scale.
     */
    public static final class ScaleMatrix extends Matrix {
        private final float[] values = new float[9];

        public final float getScale() {
            getValues(values);
            return values[Matrix.MSCALE_X];
        }
    }

    /**
     * Holds the bitmap this view shows; release drops the reference (the bitmap's owner recycles it).
     */
    public static final class BitmapHolder {
        private Bitmap bitmap;

        public final Bitmap getBitmap() {
            return bitmap;
        }

        final void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public final void release() {
            bitmap = null;
        }
    }

    public final ScaleMatrix baseMatrix = new ScaleMatrix();
    public final BitmapHolder imageHolder = new BitmapHolder();
    public Bitmap displayedBitmap;
    /** Scale of the fitted image against its own pixels, set through setBaseScale. */
    public float currentScale = 1.0F;
    public float minScale = 1.0F;
    public float maxScale = 4.0F;

    private final ScaleMatrix zoomMatrix = new ScaleMatrix();
    private final Matrix displayMatrix = new Matrix();
    // A zoom animation runs a factor from animFrom to animTo over the scale last set by
    // setScaleAt.
    private float targetScale = 1.0F;
    private float animFactor = 1.0F;
    private float animFrom;
    private float animTo;
    private float focusX;
    private float focusY;
    private long animStart;
    private boolean animating = false;

    private final Runnable zoomStep = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            float t = Math.min(1.0F, (SystemClock.uptimeMillis() - animStart) / (float) ZOOM_DURATION);
            animFactor = animFrom + (animTo - animFrom) * t;
            applyScale(targetScale * animFactor, focusX, focusY);
            if (t < 1.0F) {
                postDelayed(this, FRAME_DELAY);
            } else {
                animating = false;
                animFactor = 1.0F;
                constrain();
            }
        }
    };

    public ImageViewTouch(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayBitmap(Bitmap bitmap) {
        stopAnimation();
        imageHolder.setBitmap(bitmap);
        displayedBitmap = bitmap;
        super.setImageBitmap(bitmap);
        zoomMatrix.reset();
        fitBase();
        setImageMatrix(getDisplayMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && imageHolder.getBitmap() != null) {
            fitBase();
            setImageMatrix(getDisplayMatrix());
        }
    }

    // Fits the bitmap inside the view, centred; nothing is fitted while the view has no size.
    private void fitBase() {
        baseMatrix.reset();
        Bitmap bitmap = imageHolder.getBitmap();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (bitmap == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float scale = Math.min(viewWidth / width, viewHeight / height);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - width * scale) / 2.0F, (viewHeight - height * scale) / 2.0F);
    }

    public Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(zoomMatrix);
        return displayMatrix;
    }

    public float getScale() {
        return zoomMatrix.getScale();
    }

    public void setBaseScale(float scale) {
        currentScale = scale;
    }

    private void applyScale(float scale, float x, float y) {
        float delta = scale / getScale();
        zoomMatrix.postScale(delta, delta, x, y);
        setImageMatrix(getDisplayMatrix());
    }

    private void stopAnimation() {
        animating = false;
        animFactor = 1.0F;
        removeCallbacks(zoomStep);
    }

    /**
     * Zooms at once to scale around (x, y).
     */
    public void scaleAt(float scale, float x, float y) {
        stopAnimation();
        targetScale = scale;
        applyScale(scale, x, y);
    }

    /**
     * Sets the scale a running animateZoom ends on; without an animation it applies at once.
     */
    public void setScaleAt(float scale, float x, float y) {
        targetScale = scale;
        focusX = x;
        focusY = y;
        applyScale(scale * animFactor, x, y);
    }

    /**
     * Animates a zoom factor from `from` to `to` over the scale set by setScaleAt, around (x, y).
     */
    public void animateZoom(float from, float to, float x, float y) {
        removeCallbacks(zoomStep);
        animFrom = from;
        animTo = to;
        animFactor = from;
        focusX = x;
        focusY = y;
        animStart = SystemClock.uptimeMillis();
        animating = true;
        postDelayed(zoomStep, FRAME_DELAY);
    }

    /**
     * Animates from the current scale to scale around (x, y).
     */
    public void zoomTo(float scale, float x, float y) {
        animateZoom(getScale() / scale, 1.0F, x, y);
        setScaleAt(scale, x, y);
    }

    /**
     * Zooms at once to scale around the view's centre and keeps the image in bounds.
     */
    public void setScale(float scale) {
        scaleAt(scale, getWidth() / 2.0F, getHeight() / 2.0F);
        constrain();
    }

    public void panBy(float dx, float dy) {
        zoomMatrix.postTranslate(dx, dy);
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Pulls the image back so that a side smaller than the view is centred and a larger side
     * leaves no gap at its edges.
     */
    public void constrain() {
        Bitmap bitmap = imageHolder.getBitmap();
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
        getDisplayMatrix().mapRect(rect);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float dx = 0.0F;
        float dy = 0.0F;
        if (rect.height() < viewHeight) {
            dy = (viewHeight - rect.height()) / 2.0F - rect.top;
        } else if (rect.top > 0.0F) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() < viewWidth) {
            dx = (viewWidth - rect.width()) / 2.0F - rect.left;
        } else if (rect.left > 0.0F) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        panBy(dx, dy);
    }

    /**
     * Lets go of the shown bitmap so that its owner can recycle it.
     */
    public void recycle() {
        stopAnimation();
        setImageDrawable(null);
        displayedBitmap = null;
    }

    /**
     * Empties the view and resets fitting and zoom.
     */
    public void clear() {
        recycle();
        imageHolder.release();
        baseMatrix.reset();
        zoomMatrix.reset();
        setImageMatrix(getDisplayMatrix());
    }
}
