/*
 * Posted 300 ms after a pinch ends; clears the activity's scaling flag so panning and paging
 * resume.
 */
package com.elrolia.ui;

final class ZoomResetRunnable implements Runnable {
	final ZoomScaleListener owner;

	ZoomResetRunnable(ZoomScaleListener paramZoomScaleListener) {
		this.owner = paramZoomScaleListener;
	}

	@Override
	public final void run() {
		this.owner.activity.scaling = false;
	}
}
