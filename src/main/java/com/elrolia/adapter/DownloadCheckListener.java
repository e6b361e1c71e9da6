/*
 * Flips the isPaused flag of the task at the captured row index when its checkbox is clicked.
 * DownloadTaskAdapter shows that flag as the checkbox state in edit mode and resets it outside
 * edit mode. No refresh is requested, because the checkbox has already changed on screen.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.model.TransferState;

final class DownloadCheckListener implements View.OnClickListener {
	final DownloadTaskAdapter adapter;
	private final int position;

	DownloadCheckListener(DownloadTaskAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View arg) {
		if (((TransferState) adapter.tasks.get(position)).isPaused()) {
			((TransferState) adapter.tasks.get(position)).setPaused(false);
			return;
		} else {
			((TransferState) adapter.tasks.get(position)).setPaused(true);
			return;
		}
	}
}
