/*
 * Click handler that shares the image shown in the pager. It first calls the static prepareShare,
 * then passes the session-key path of paths at the pager's current item to ShareHelper.
 */
package com.elrolia.ui;

import android.view.View;

import com.elrolia.model.Session2;
import com.elrolia.util.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
	final GalleryForLocalActivity activity;

	ShareClickListener(GalleryForLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramActivityView) {
		GalleryForLocalActivity.prepareShare();
		// The index comes from the pager, not currentIndex, and is read from paths rather than
		// imagePaths.
		int i = this.activity.viewPager.getCurrentItem();
		String path = ((Session2) this.activity.paths.get(i)).getSessionKey();
		ShareHelper.shareFile(this.activity, path);
	}
}
