/*
 * Starts a firmware upgrade through the activity's session and reacts to its return code. 0 shows
 * the progress dialog and starts ProgressThread to advance it. 1 reports no network and keeps the
 * screen open. Any other value reports a router error, returns result 1 with flag=1 and finishes.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import com.elrolia.storage.R;

/** 升级固件 **/
final class SetUpdateClickListener implements View.OnClickListener {
	final SetUpdateActivity activity;

	SetUpdateClickListener(SetUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int result = this.activity.session.upgradeFirmware();
		if (0 == result) {
			this.activity.progressDialog.show();
			Thread thread = new ProgressThread(this.activity);
			thread.start();
		} else if (1 == result) {
			Toast.makeText(this.activity, R.string.message_no_network, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity, R.string.message_setting_router_err, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.putExtra("flag", 1);
			this.activity.setResult(1, intent);
			this.activity.finish();
		}
	}
}
