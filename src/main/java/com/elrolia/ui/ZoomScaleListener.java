/*
 * Pinch-zoom callbacks for the gallery. onScaleBegin raises the activity's scaling flag, onScale
 * tracks the target scale and focus, and onScaleEnd clamps the result to the view's limits. The
 * flag is cleared 300 ms later through ZoomResetRunnable, or at once when there is no current
 * view.
 */
package com.elrolia.ui;

import com.elrolia.assist.ImageViewTouch;
import com.elrolia.assist.TouchGestureAdapter;
import com.elrolia.assist.TouchGestureDetector;

final class ZoomScaleListener extends TouchGestureAdapter {
	/**
	 * Last target scale and pinch focus from onScale, read by onScaleEnd to settle the zoom.
	 */
	float startScale;
	float focusX;
	float focusY;
	final GalleryForLocalActivity activity;

	ZoomScaleListener(GalleryForLocalActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onScaleBegin() {
		this.activity.scaling = true;
		return true;
	}

	@Override
	public final void onScaleEnd() {
		ImageViewTouch currentView = this.activity.currentImageView();
		if (currentView != null) {
			// The final scale is clamped to the view's range. With max 4 and a pinch ending at 5,
			// startScale becomes 4 and is applied at the last focus point.
			if (this.startScale > currentView.maxScale) {
				currentView.animateZoom(this.startScale / currentView.maxScale,
						1.0f, this.focusX, this.focusY);
				this.startScale = currentView.maxScale;
				currentView.setScaleAt(this.startScale, this.focusX,
						this.focusY);
			} else if (this.startScale < currentView.minScale) {
				currentView.animateZoom(this.startScale, currentView.minScale,
						this.focusX, this.focusY);
				this.startScale = currentView.minScale;
				currentView.setScaleAt(this.startScale, this.focusX,
						this.focusY);
			} else {
				currentView.scaleAt(this.startScale, this.focusX, this.focusY);
			}
			currentView.constrain();
			// The delay keeps scaling true briefly after the fingers lift, so trailing touch
			// events neither pan nor page.
			currentView.postDelayed(new ZoomResetRunnable(this), 300L);
			return;
		}
		this.activity.scaling = false;
	}

	@Override
	public final boolean onScale(TouchGestureDetector detector,
			float focusX, float focusY) {
		ImageViewTouch currentView = this.activity.currentImageView();
		if (currentView != null) {
			// The target is the view's current scale times the detector's factor. For example, 2
			// times 1.1 gives 2.2, applied only while the detector reports an active pinch.
			this.startScale = currentView.getScale()
					* detector.getScaleFactor();
			this.focusX = focusX;
			this.focusY = focusY;
			if (detector.isScaling()) {
				currentView.scaleAt(this.startScale, focusX, focusY);
			}
		}

		return true;
	}

}
