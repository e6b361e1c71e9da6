/*
 * Negative button of the file-conflict dialog built by GalleryDownloadListener; it closes the
 * dialog and adds no job.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {

	final GalleryDownloadListener listener;
	
	DownloadCancelListener(GalleryDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
