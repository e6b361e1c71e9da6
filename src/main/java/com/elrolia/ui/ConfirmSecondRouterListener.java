/*
 * Same flow as ConfirmFirstRouterListener, except that resetDevice is called with argument 1. A
 * return of 0 shows the low-battery message, returns result 1 with flag=1 and finishes. Any other
 * return only shows the failure message.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;
import com.elrolia.storage.R;

final class ConfirmSecondRouterListener implements DialogInterface.OnClickListener {
	final MyRouterActivity activity;

	ConfirmSecondRouterListener(MyRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (0 == this.activity.session.resetDevice(1)) {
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
