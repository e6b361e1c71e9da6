/*
 * Handles message 0 from WanSettingLoadThread by closing the loading dialog and filling the form
 * once wanInfo has loaded. Handles message 1 from WanDialStatusReceiver by showing the error
 * toast.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;

final class WanSettingHandler extends Handler {

	final WanSettingActivity activity;
	
	WanSettingHandler(WanSettingActivity activity){
		
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 0: 
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()){
					activity.loadingDialog.cancel();
				}
				if (activity.wanInfo != null) {
					activity.fillFields();
				}
				break;
			case 1:
				activity.showErrorToast();
				break;
		}
	}
}
