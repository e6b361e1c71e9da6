/*
 * Handles the message posted when AccessDeviceActivity finishes loading devices, without reading
 * the message itself. It cancels the loading dialog if it is showing, then treats a null
 * activity.devices as failure: it shows a toast and finishes with result code 1 and extra flag=1.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.adapter.SettingsListAdapter;

final class AccessDeviceHandler extends Handler {

	final AccessDeviceActivity activity;
	
	AccessDeviceHandler(AccessDeviceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
		if (activity.devices == null) {
			Toast.makeText(activity.getApplicationContext(), R.string.connect_router_failed, Toast.LENGTH_SHORT).show();
			Intent returnIntent = new Intent();
			returnIntent.putExtra("flag", 1);
			activity.setResult(1, returnIntent);
			activity.finish();
		} else {
			// On success a new SettingsListAdapter over the loaded devices replaces any earlier
			// adapter on deviceList.
			activity.deviceAdapter = new SettingsListAdapter(activity, activity.devices);
			activity.deviceList.setAdapter(activity.deviceAdapter);
		}
		super.handleMessage(msg);
	}
}
