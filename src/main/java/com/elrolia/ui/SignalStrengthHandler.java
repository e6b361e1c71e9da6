/*
 * Receives message 0 from SignalStrengthThread once the sleep-mode and transmit-power settings
 * have been read. It closes the loading dialog if it is showing and fills in each setting that
 * came back non-null.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;

final class SignalStrengthHandler extends Handler {
	
	final SignalStrengthActivity activity;

	SignalStrengthHandler(SignalStrengthActivity activity){
		
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.cancel();
				}
				// Each field is checked on its own, so a null result for one setting does not stop
				// the other from being shown.
				if (activity.timeSetting != null) {
					activity.initTimeSettings();
				}
				if (activity.signalSetting != null) {
					activity.loadSavedSettings();
				}
				break;
		}
		super.handleMessage(msg);
	}
}
