/*
 * Dialog button handler that accepts the update. With external storage mounted, it builds a
 * SplashDownloadRunnable targeting holl/holl_smart.apk on that storage and posts message 1 to
 * start it. Otherwise it shows a toast and continues to the main screen.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

final class SplashSdCardListener implements android.content.DialogInterface.OnClickListener {
	
	final SplashActivity activity;

	SplashSdCardListener(SplashActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The task is stored on the activity rather than started here, because SplashHandler
			// must show the progress dialog that the runnable writes to before starting it.
			activity.downloadTask = new SplashDownloadRunnable(activity, activity.updateInfo.getHash(), Environment.getExternalStorageDirectory() + "/holl/holl_smart.apk");
			activity.handler.sendEmptyMessage(1);
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"sd卡不可用", Toast.LENGTH_SHORT).show();
			activity.goToMain();
		}
	}
}
