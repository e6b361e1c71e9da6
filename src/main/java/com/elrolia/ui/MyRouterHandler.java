/*
 * Applies the router status fetched in the background to MyRouterActivity when message 0 arrives.
 * In wan mode 1 it derives a shortened serial and a colon-free MAC and saves both under remote_sn
 * and remote_mac. In every mode it then shows the advanced button only for firmware versions
 * FormatUtils accepts.
 */
package com.elrolia.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elrolia.util.FormatUtils;

final class MyRouterHandler extends Handler {
	final MyRouterActivity activity;

	MyRouterHandler(MyRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (null != this.activity.routerInfo) {
				this.activity.lastResult = this.activity.session.getWanMode();
				// lastResult is stored even when it is not 1; in that case statusText and
				// detailText keep their earlier values.
				if (1 == this.activity.lastResult) {
					this.activity.statusText = this.activity.routerInfo.getLastName();
					if (!FormatUtils.isBlank(this.activity.statusText)) {
						// Keeps at most the first 16 characters of a non-blank serial.
						this.activity.statusText = this.activity.statusText.substring(0, Math.min(16, this.activity.statusText.length()));
					}
					// MAC address with all colons removed
					String mac = this.activity.routerInfo.getPostcode();
					String macWithoutColons;
					if (mac != null) {
						StringBuffer buffer = new StringBuffer();
						buffer.append(mac);
						// Walks from the end so that deleting a colon never shifts characters not
						// yet checked. "AA:BB:CC" becomes "AABBCC", and a null MAC stays null.
						for (int i = buffer.length() - 1; i >= 0; i--) {
							if (':' == buffer.charAt(i)) {
								buffer.deleteCharAt(i);
							}
						}
						macWithoutColons = buffer.toString();
					} else {
						macWithoutColons = null;
					}
					this.activity.detailText = macWithoutColons;
					// Both values are written together or not at all, so a blank serial or MAC
					// leaves the previously saved pair in place.
					if (!FormatUtils.isBlank(this.activity.statusText) && !FormatUtils.isBlank(this.activity.detailText)) {
						SharedPreferences.Editor prefs_edit = this.activity.prefs.edit();
						prefs_edit.putString("remote_sn", this.activity.statusText);
						prefs_edit.putString("remote_mac", this.activity.detailText);
						prefs_edit.commit();
					}
				}
				// This check runs whatever lastResult is; a blank or unsupported version hides the
				// advanced button.
				String version = this.activity.routerInfo.getEmail();
				if (!FormatUtils.isBlank(version) && FormatUtils.isVersionSupported(version)) {
					this.activity.advancedButton.setVisibility(View.VISIBLE);
				} else{
					this.activity.advancedButton.setVisibility(View.GONE);
				}
			}
			break;
		}
		super.handleMessage(msg);
	}
}
