/*
 * Confirms a device reset by calling the session's resetDevice with argument 0. A return of 0
 * shows the low-battery message, hands result code 1 with extra flag=1 back to the caller and
 * finishes the activity. Any other return shows the failure message and keeps the screen open.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;
import com.elrolia.storage.R;

final class ConfirmFirstRouterListener implements DialogInterface.OnClickListener {
	final MyRouterActivity activity;

	ConfirmFirstRouterListener(MyRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (0 == this.activity.session.resetDevice(0)) {
			Toast.makeText(this.activity, R.string.message_low_battery, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.putExtra("flag", 1);
			this.activity.setResult(1, intent);
			this.activity.finish();
		} else {
			Toast.makeText(this.activity, R.string.message_setting_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
