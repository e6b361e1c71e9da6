/*
 * Turns each message code into the progress value of SetUpdateActivity's dialog. At 100 or above
 * it also cancels the dialog and shows the reset message.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.elrolia.storage.R;

/** 更新进度设置 **/
final class SetUpdateHandler extends Handler {
	final SetUpdateActivity activity;

	SetUpdateHandler(SetUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// ProgressThread's last code is 100, so this branch runs once, at the end of its count.
		if (msg.what >= 100) {
			this.activity.progressDialog.cancel();
			Toast.makeText(this.activity, R.string.message_reset, Toast.LENGTH_LONG).show();
		}
		this.activity.progressDialog.setProgress(msg.what);
		super.handleMessage(msg);
	}
}
