/*
 * Applies the device list, WAN data and router status loaded by RouterStateLoadRunnable once
 * message 0 arrives, closing the loading dialog first.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;

final class RouterStateHandler extends Handler {
	final RouterStateActivity activity;

	RouterStateHandler(RouterStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (null != this.activity.loadingDialog && this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.cancel();
			}
			// 设置在线设备数量
			if (null != this.activity.clients && this.activity.clients.size() > 0) {
				// pendingCount changes only for a non-empty list, so a null or empty result keeps
				// the previous count in the header.
				this.activity.pendingCount = this.activity.clients.size();
			}
			// The header shows the count followed by a fixed suffix character, e.g. 3 clients give
			// "3" plus that suffix.
			this.activity.headerText.setText(new StringBuilder(String.valueOf(this.activity.pendingCount)
					).append("\u53f0").toString());
			// 设置上行状态与信息
			if (null != this.activity.wanInfo) {
				this.activity.refreshWanInfo();
			}
			// 设置路由器状态与信息
			if (null != this.activity.routerInfo) {
				this.activity.refreshRouterInfo();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
