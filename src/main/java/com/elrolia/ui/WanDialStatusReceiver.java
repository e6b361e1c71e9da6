/*
 * Broadcast receiver that reacts only to the action com.elrolia.ui.wansettingactivity. It copies
 * the dialStatus and dialCode extras into the activity's error fields, then posts message 1 so
 * WanSettingHandler shows the error toast.
 */
package com.elrolia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WanDialStatusReceiver extends BroadcastReceiver{
	
	final WanSettingActivity activity;
	
	WanDialStatusReceiver(WanSettingActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.elrolia.ui.wansettingactivity")){
			activity.errorCode = intent.getStringExtra("dialStatus");
			activity.subErrorCode = intent.getStringExtra("dialCode");
			activity.uiHandler.sendEmptyMessage(1);
		}
	}
}
