/*
 * Gesture callbacks for the local image gallery. A long press toggles the controls, a scroll pans
 * the current image, and the touch callback switches between zoom levels. Each callback reads the
 * activity's scaling and paused flags, so pinch zooming and pausing suppress panning and zoom
 * toggling.
 */
package com.elrolia.ui;

import android.view.MotionEvent;

import com.elrolia.assist.ImageViewTouch;
import com.elrolia.assist.NoOpGestureListener;

final class GalleryGestureListener extends NoOpGestureListener {
	final GalleryForLocalActivity activity;

	GalleryGestureListener(GalleryForLocalActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onLongPress() {
		if (this.activity.controlsVisible) {
			this.activity.hideControls();
		} else {
			this.activity.showControls();
		}
		return true;
	}

	@Override
	public final boolean onScroll(float x, float y) {
		boolean flag;
		// During a pinch the scroll is reported as handled without panning, so scale and pan do
		// not fight. When paused, false leaves the event unhandled.
		if (this.activity.scaling) {
			flag = true;
		} else if (this.activity.paused) {
			flag = false;
		} else {
			ImageViewTouch currentView = this.activity.currentImageView();
			if (currentView == null) {
				return true;
			} else {
				// Deltas are negated because scroll distances run opposite to the finger.
				// constrain then pulls the image back inside its bounds.
				currentView.panBy(-x, -y);
				currentView.constrain();
				currentView.constrain();
				return true;
			}
		}
		return flag;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
		boolean flag;
		if (this.activity.paused) {
			flag = false;
		} else {
			ImageViewTouch currentView = this.activity.currentImageView();
			if (currentView == null) {
				// A missing current view still reports the event as handled.
				return true;
			} else {

				// Below scale 1, a scale above 2 resets to 1 and anything else zooms to 3 at the
				// touch point. From 1 upward, the midpoint of min and max decides: with min 1 and
				// max 4 the midpoint is 2.5, so scale 3 drops to min 1 while scale 2 zooms to 4.
				if (currentView.currentScale < 1.0F) {
					if (currentView.getScale() > 2.0F) {

						currentView.setScale(1.0F);
					} else {
						currentView.zoomTo(3.0F,
								paramMotionEvent.getX(),
								paramMotionEvent.getY());
					}

				} else if (currentView.getScale() > (currentView.minScale + currentView.maxScale) / 2.0F) {
					currentView.setScale(currentView.minScale);
				} else {
					currentView.zoomTo(currentView.maxScale,
							paramMotionEvent.getX(),
							paramMotionEvent.getY());
				}
				return true;
			}
		}
		return flag;
	}

}
