/*
 * Click handler that hands the current gallery image to MainActivity and closes the gallery. It
 * replaces the static peers list with a single TransferItem built from the entry's email, session
 * key and expiry, then posts message 2 to MainActivity's handler.
 */
package com.elrolia.ui;

import android.view.View;

import com.elrolia.net.TransferItem;
import com.elrolia.model.Session2;

final class ViewImageListener implements View.OnClickListener {
	final GalleryForLocalActivity activity;

	ViewImageListener(GalleryForLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramActivityView) {
		MainActivity.peers.clear();
		this.activity.transferItem = new TransferItem(this.activity,
				((Session2) this.activity.imagePaths.get(this.activity.currentIndex)).getEmail(),
				((Session2) this.activity.imagePaths.get(this.activity.currentIndex)).getSessionKey(),
				((Session2) this.activity.imagePaths.get(this.activity.currentIndex)).getExpiresAt());
		// The list is filled before the message is sent, so the handler finds exactly this one
		// item.
		MainActivity.peers.add(this.activity.transferItem);
		MainActivity.handler.sendEmptyMessage(2);
		this.activity.finish();
	}
}
