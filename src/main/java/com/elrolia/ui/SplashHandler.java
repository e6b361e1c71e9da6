/*
 * Drives the splash screen's update flow from message codes. Code 0 offers an update, 1 shows the
 * progress dialog and starts the stored download task, 2 reports a failed download and continues
 * to the main screen, and 3 opens GuideActivity and finishes the splash.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.storage.R;

final class SplashHandler extends Handler {
	
	final SplashActivity activity;

	SplashHandler(SplashActivity activity){
		
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			// The seting key in MeActivity's shared menuVisibility map is set to 1 before the
			// dialog appears, whatever the user then chooses.
			MeActivity.menuVisibility.put("seting", 1);
			activity.showUpdateDialog();
		}
		if (msg.what == 1) {
			// 显示下载进度条
			activity.progressDialog.show();
			// 开始下载
			Thread t = new Thread(activity.downloadTask);
			t.start();
		}
		if (msg.what == 2) {
			Toast.makeText(activity, R.string.toast_msg_exception,
					Toast.LENGTH_SHORT).show();
			activity.progressDialog.dismiss();
			activity.goToMain();
		}
		if (msg.what == 3){
			Intent intent = new Intent(activity, GuideActivity.class);
        	activity.startActivity(intent);
        	activity.finish();
		}
	}
}
