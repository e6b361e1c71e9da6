/*
 * Downloads the update file from the given address to the given path on a background thread, and
 * shows progress in the activity's progress dialog. When the download finishes, it dismisses the
 * dialog and passes the file to the updater for installation.
 */
package com.elrolia.ui;

import com.elrolia.util.FileDownloader;
import java.io.File;

final class ApkDownloadRunnable implements Runnable {
	
	final SetingActivity activity;

	private String url;
	private String path;

	public ApkDownloadRunnable(SetingActivity activity, String url, String path) {
		
		this.activity = activity;
		this.url = url;
		this.path = path;
	}

	public final void run() {
		try {
			File f = FileDownloader.downloadFile(this.url, this.path, activity.progressDialog);
			activity.progressDialog.dismiss();
			activity.updater.installApk(f);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during the download or the install posts message 3, which
			// SetingHandler turns into an error toast and a dismissed dialog.
			activity.handler.sendEmptyMessage(3);
		}
	}
}
