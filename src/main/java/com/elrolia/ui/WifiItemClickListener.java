/*
 * Handles taps on the access-point list of ApSetHandler's activity, where each row is a string map
 * with ssid, configured and encryp_mode keys. An unconfigured open network is added at once, and
 * an unconfigured encrypted one opens RouterBindDialog. A configured one opens a dialog offering
 * delete, cancel or refresh.
 */
package com.elrolia.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.dialog.RouterBindDialog;

final class WifiItemClickListener implements AdapterView.OnItemClickListener {
	final ApSetHandler parent;

	WifiItemClickListener(ApSetHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void onItemClick(AdapterView<?> parentView, View container,
			int position, long row) {
		// Taps are ignored while selectedList is null or when the index is past its end.
		if(this.parent.activity.selectedList == null || position >= this.parent.activity.selectedList.size()){
			return;
		}
		String SSID = this.parent.activity.selectedList.get(position).get("ssid");
		// The row must hold configured and encryp_mode values; "0" in configured, in any case,
		// marks a network not yet set up.
		if (this.parent.activity.selectedList.get(position).get("configured")
				.equalsIgnoreCase("0")) {
			if(this.parent.activity.selectedList.get(position).get("encryp_mode").equalsIgnoreCase(
					"")){
				// An empty encryp_mode means the network is added with an empty second argument.
				// Results 0 and 2 both rescan, and any other result only shows a failure.
				int result = this.parent.activity.appConfig.addAp(SSID,"");
				if(0 == result){
					Toast.makeText(this.parent.activity,
							R.string.message_setting_success, Toast.LENGTH_LONG).show();
					this.parent.activity.startScan();
				} else if( 2 == result){
					Toast.makeText(this.parent.activity,
							R.string.message_setting_router_err, Toast.LENGTH_SHORT)
							.show();
					this.parent.activity.startScan();
				}else{
					Toast.makeText(this.parent.activity,
							R.string.message_setting_fail, Toast.LENGTH_LONG)
							.show();
				}
			}else{
			this.parent.activity.wifiAdmin = new RouterBindDialog(this.parent.activity, this.parent.activity, SSID);
			this.parent.activity.wifiAdmin.show();
			}
		} else {
			// Positive runs DeleteWifiListener with this row's SSID and index, negative only
			// dismisses, and neutral passes the SSID to ConfirmActionListener.
			new AlertDialog.Builder(this.parent.activity).setTitle(
					R.string.dialog_title_info).setMessage(
					R.string.dialog_delete_wifi).setPositiveButton(
					R.string.dialog_button_done,
					new DeleteWifiListener(this, SSID, position)).setNegativeButton(
					R.string.dialog_button_cancel,
					new DialogDismissListener(this)).setNeutralButton(
					R.string.dialog_button_refresh,
					new ConfirmActionListener(this, SSID)).create()
					.show();
		}
	}
}
