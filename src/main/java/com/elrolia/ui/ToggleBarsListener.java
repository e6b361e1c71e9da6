/*
 * Tap handler on a gallery image that shows the toolbar and container hidden by
 * ImagePagerAdapter.instantiateItem.
 */
package com.elrolia.ui;

import android.view.View;

final class ToggleBarsListener implements View.OnClickListener {

	final ImagePagerAdapter adapter;
	
	ToggleBarsListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.activity.toolbar.setVisibility(View.VISIBLE);
	    adapter.activity.container.setVisibility(View.VISIBLE);
	}
}
