/*
 * Closes the gallery activity when the back view is tapped.
 */
package com.elrolia.ui;

import android.view.View;

final class GalleryBackListener implements View.OnClickListener {

	final GalleryActivity activity;
	
	GalleryBackListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
