/*
 * Fetches the latest version info into newVersionInfo on a background thread. It posts 0 if an
 * update is available or 1 if not, and SetingHandler then shows the update dialog or an up-to-date
 * toast.
 */
package com.elrolia.ui;

final class UpdateCheckThread extends Thread {
	
	final SetingActivity activity;

	UpdateCheckThread(SetingActivity activity){
		
		this.activity = activity;
	}
	
	public final void run() {
		activity.newVersionInfo = activity.updater.fetchLatestInfo();
		if (activity.updater.isUpdateAvailable(activity.newVersionInfo)) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
