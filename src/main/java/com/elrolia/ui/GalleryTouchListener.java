/*
 * Touch router for the gallery that feeds each event to the gesture helper, the scale helper and
 * the view pager according to the activity's scaling and scrolling flags. It always returns true,
 * so the view consumes every event.
 */
package com.elrolia.ui;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.elrolia.assist.ImageViewTouch;

final class GalleryTouchListener implements View.OnTouchListener {
	final GalleryForLocalActivity activity;

	GalleryTouchListener(GalleryForLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// The gesture helper sees events only when neither pinching nor scrolling, which keeps its
		// scroll and zoom callbacks out of an active pinch.
		if (!this.activity.scaling && !this.activity.scrolling) {
			this.activity.gestureHelper.onTouchEvent(paramMotionEvent);
		}

		// The scale helper is fed only on API 7 and later; exceptions it throws are logged and
		// swallowed.
		if ((Build.VERSION.SDK_INT >= 7) && (!this.activity.scrolling)) {
			try {
				this.activity.scaleHelper.onTouchEvent(paramMotionEvent);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
		ImageViewTouch localImageViewTouch = this.activity.currentImageView();
		if ((localImageViewTouch != null) && (!this.activity.scaling)
				&& (localImageViewTouch.imageHolder.getBitmap() != null)) {
			Matrix localMatrix = localImageViewTouch.getDisplayMatrix();
			RectF localRectF = new RectF(0.0F, 0.0F,
					localImageViewTouch.imageHolder.getBitmap().getWidth(),
					localImageViewTouch.imageHolder.getBitmap().getHeight());
			// The bitmap's bounds are mapped through the display matrix to get its on-screen
			// edges. For example, in a 1080-wide view with right edge 1080 and left edge -200, the
			// right test passes and the pager receives the event.
			localMatrix.mapRect(localRectF);
			// let the pager page only when the image is not wider than the view on both sides
			if ((localRectF.right <= 0.1D + localImageViewTouch.getWidth())
					|| (localRectF.left >= -0.1D)) {
				try {
					this.activity.viewPager.onTouchEvent(paramMotionEvent);
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}

			}
		}
		return true;
	}
}
