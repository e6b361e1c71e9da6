/*
 * Turns the settings screen's numbered messages into UI work on the handler's looper thread.
 * UpdateCheckThread posts 0 or 1, DownloadClickListener2 posts 2 to start the download,
 * ApkDownloadRunnable posts 3 on failure, and ClearCacheRunnable posts 4 when done. All of them
 * share the activity's progressDialog field.
 */
package com.elrolia.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.elrolia.storage.R;

final class SetingHandler extends Handler {
	
	final SetingActivity activity;

	SetingHandler(SetingActivity activity){
		
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// Cases 0, 1, 3 and 4 call dismiss on progressDialog, so that field must already
				// hold a dialog when these messages arrive.
				activity.progressDialog.dismiss();
				SetingActivity.showNewVersionDialog(activity);
				break;
			case 1:
				activity.progressDialog.dismiss();
				Toast.makeText(activity,
						activity.getResources().getString(R.string.already_latest_version),
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				//show dialog
				activity.progressDialog = new ProgressDialog(activity);
				activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				activity.progressDialog.setMessage(activity.getResources().getText(
						R.string.progress_info));
				activity.progressDialog.setCancelable(false);
				activity.progressDialog.show();
				// newVersionInfo must already have been set by UpdateCheckThread, which fills it
				// in before posting message 0.
				Thread t = new Thread(new ApkDownloadRunnable(activity, activity.newVersionInfo.getHash(), "/sdcard/holl/holl_smart.apk"));
				t.start();
				break;
			case 3:
				Toast.makeText(activity, R.string.toast_msg_exception, Toast.LENGTH_SHORT).show();
				activity.progressDialog.dismiss();
				break;
			case 4:
				activity.progressDialog.dismiss();
				Toast.makeText(activity, R.string.msg_clear_cache_done, Toast.LENGTH_SHORT).show();
				break;
		}
		super.handleMessage(msg);
	}
}
