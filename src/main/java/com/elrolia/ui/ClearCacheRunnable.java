/*
 * Deletes the files directly inside the LazyList folder on external storage. It then posts message
 * 4, so SetingHandler dismisses the progress dialog and shows the cache-cleared toast.
 */
package com.elrolia.ui;

import android.os.Environment;

import java.io.File;

final class ClearCacheRunnable implements Runnable {
	
	final SetingActivity activity;

	ClearCacheRunnable(SetingActivity activity){
		
		this.activity = activity;
	}
	
	public final void run() {
		activity.apkFile = new File(Environment.getExternalStorageDirectory(), "LazyList");
		if (activity.apkFile.exists()) {
			File[] flist = activity.apkFile.listFiles();
			// listFiles returns null on an I/O error, which the null check covers. File.delete
			// does not recurse, so a subfolder is removed only if it is already empty.
			if (flist != null && flist.length > 0) {
				for (int i = 0; i < flist.length; i++) {
					flist[i].delete();
				}
			}
		}
		activity.handler.sendEmptyMessage(4);
	}
}
