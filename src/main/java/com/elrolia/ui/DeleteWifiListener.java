/*
 * Runs the delete choice of the configured-network dialog built by WifiItemClickListener, reaching
 * the activity through that listener's ApSetHandler. Result 0 drops the row and rescans. Result 2
 * reports a router error and rescans with the row kept. Any other value only reports failure, and
 * the dialog is dismissed in every case.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;
import com.elrolia.storage.R;

final class DeleteWifiListener implements DialogInterface.OnClickListener {
	private final String ssid;
	/**
	 * Index of the row in selectedList when the dialog was built. On success the row is removed by
	 * this index, so the list must not have shifted in between.
	 */
	private final int position;
	final WifiItemClickListener parent;

	DeleteWifiListener(WifiItemClickListener parent, String ssid, int position) {
		this.parent = parent;
		this.ssid = ssid;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int result = this.parent.parent.activity.appConfig.deleteConfiguredAp(this.ssid);
		if (0 == result) {
			this.parent.parent.activity.selectedList.remove(this.position);
			this.parent.parent.activity.adapter.notifyDataSetInvalidated();
			this.parent.parent.activity.startScan();
		} else if (2 == result) {
			Toast.makeText(this.parent.parent.activity.getApplicationContext(),
					R.string.message_setting_router_err, Toast.LENGTH_SHORT).show();
			this.parent.parent.activity.startScan();
		} else {
			Toast.makeText(this.parent.parent.activity.getApplicationContext(),
					R.string.message_setting_fail, Toast.LENGTH_SHORT).show();
		}
		dialog.dismiss();
	}
}
