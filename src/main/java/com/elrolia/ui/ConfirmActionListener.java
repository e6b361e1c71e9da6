/*
 * Dialog button handler that asks the activity's config to reconnect to the stored SSID. A result
 * of 0 shows a reconnect toast and finishes the activity with a result; any other value shows a
 * failure toast and leaves the activity open.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;
import com.elrolia.storage.R;

final class ConfirmActionListener implements android.content.DialogInterface.OnClickListener {
	
	final WifiItemClickListener parent;
	private final String ssid ;

	ConfirmActionListener(WifiItemClickListener parent, String ssid){
		
		this.parent = parent;
		this.ssid = ssid;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity is reached through two parent hops: first the WifiItemClickListener, then
		// that listener's own parent.
		int result = parent.parent.activity.appConfig.reconnectAp(ssid);
		if (result == 0) {
			Toast.makeText(parent.parent.activity, R.string.wireless_reconnect, Toast.LENGTH_SHORT).show();
			parent.parent.activity.finishWithResult();
		} else {
			Toast.makeText(parent.parent.activity, R.string.wireless_config_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
