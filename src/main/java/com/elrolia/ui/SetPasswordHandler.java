/*
 * Fills SetPasswordActivity once message 0 signals the load is done. It closes the progress dialog
 * and shows the current SSID. It shows the router password row only for supported firmware, and it
 * reflects the SSID-hidden flag in the toggle.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elrolia.storage.R;
import com.elrolia.util.FormatUtils;

final class SetPasswordHandler extends Handler {
	final SetPasswordActivity activity;

	SetPasswordHandler(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (null != this.activity.progressDialog
					&& this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.cancel();
			}
			if (null != this.activity.routerInfo) {
				// The SSID and the password row are updated only when routerInfo was fetched; a
				// null status leaves both as the layout set them.
				SetPasswordActivity.showCurrentSsid(this.activity);
				// 根据不同的固件显示/隐藏“路由器密码”
				String version = this.activity.routerInfo
						.getEmail();
				if (!FormatUtils.isBlank(version)
						&& FormatUtils.isVersionSupported(version)) {
					this.activity.passwordRow.setVisibility(View.VISIBLE);
				} else {
					this.activity.passwordRow.setVisibility(View.GONE);
				}
			}
			if (null != this.activity.wifiConfig) {
				this.activity.hideSsidState = this.activity.wifiConfig.getValue();
				// Only value 1 changes the toggle image. Any other value leaves the image the
				// layout already shows, though hideSsidState still records it.
				if (this.activity.hideSsidState == 1) {
					this.activity.hideSsidToggle
							.setImageResource(R.drawable.switch_on);
				}
			}
			break;
		}
		super.handleMessage(msg);
	}
}
