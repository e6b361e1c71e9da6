/*
 * Downloads the update file to the given path on a background thread, with progress shown in the
 * splash activity's progress dialog. On success it dismisses the dialog and calls installApk.
 */
package com.elrolia.ui;

import com.elrolia.util.FileDownloader;
import java.io.File;

final class SplashDownloadRunnable implements Runnable {
	
	final SplashActivity activity;

	private String url;
	private String path;

	public SplashDownloadRunnable(SplashActivity activity, String url, String path) {
		
		this.activity = activity;
		this.url = url;
		this.path = path;
	}

	public void run() {
		try {
			File f = FileDownloader.downloadFile(this.url, this.path, activity.progressDialog);
			activity.progressDialog.dismiss();
			activity.installApk(f);
		} catch (Exception e) {
			e.printStackTrace();
			// SplashHandler handles message 2 by showing an error toast, dismissing the dialog and
			// continuing to the main screen.
			activity.handler.sendEmptyMessage(2);
		}
	}
}
