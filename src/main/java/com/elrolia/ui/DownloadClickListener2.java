/*
 * Dialog button handler that starts the update download only when external storage is mounted. It
 * posts message 2, which SetingHandler turns into a progress dialog plus a thread running
 * ApkDownloadRunnable. Without mounted storage it shows a no-SD-card toast and starts nothing.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;
import com.elrolia.storage.R;

final class DownloadClickListener2 implements
		android.content.DialogInterface.OnClickListener {
	
	final SetingActivity activity;

	DownloadClickListener2(SetingActivity activity){
		
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			activity.handler.sendEmptyMessage(2);
		} else {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.no_sdcard), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
