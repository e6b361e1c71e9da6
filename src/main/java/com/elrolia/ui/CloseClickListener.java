/*
 * Click handler that closes the local gallery screen by finishing its GalleryForLocalActivity.
 */
package com.elrolia.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final GalleryForLocalActivity activity;
	
	CloseClickListener(GalleryForLocalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
