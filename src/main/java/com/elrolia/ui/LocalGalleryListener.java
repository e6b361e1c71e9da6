/*
 * Pager callbacks for GalleryForLocalActivity that keep the activity's scrolling flag, position
 * and title in step with the pager.
 */
package com.elrolia.ui;

import com.elrolia.assist.ImageViewTouch;
import com.elrolia.assist.PagerCallbacks;

final class LocalGalleryListener implements PagerCallbacks {
	
	final GalleryForLocalActivity activity;
	
	LocalGalleryListener(GalleryForLocalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDataChanged() {
		activity.scrolling = true;
	}

	@Override
	public void onPageShown(int position, int viewIndex) {
		// Looked up by viewIndex rather than position; a null entry skips resetting the base
		// scale.
		ImageViewTouch imageView = (ImageViewTouch) activity.adapter.touchViews.get(viewIndex);
		if (imageView != null) {
			imageView.setBaseScale(imageView.baseMatrix.getScale());
		}
		activity.position = position;
		activity.currentIndex = position;
		activity.updateTitle();
	}

	@Override
	public void onScrollStateChanged(int state) {
		// Only state 1 counts as scrolling; every other state clears the flag.
		if (state == 1) {
			activity.scrolling = true;
		} else {
			activity.scrolling = false;
		}
	}

}
