/*
 * Fetches router status and the SSID-hidden state into SetPasswordActivity fields, then posts
 * message 0 so the handler reads both after they are set.
 */
package com.elrolia.ui;

/** 加载路由器状态及SSID状态 **/
final class SetPasswordLoadRunnable implements Runnable {
	final SetPasswordActivity activity;

	SetPasswordLoadRunnable(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.routerInfo = this.activity.session.getRouterStatus();
		this.activity.wifiConfig = this.activity.session.getSsidHiddenState();
		this.activity.handler.sendEmptyMessage(0);
	}
}
