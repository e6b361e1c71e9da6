/*
 * Loads attached devices, route info and router status into RouterStateActivity fields in that
 * order. Only after all three are set does it post message 0, so the handler reads complete data.
 */
package com.elrolia.ui;

/** 加载路由器及在线设备等 **/
final class RouterStateLoadRunnable implements Runnable {
	final RouterStateActivity activity;

	RouterStateLoadRunnable(RouterStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.clients = this.activity.session.getAttachedDevices();
		this.activity.wanInfo = this.activity.session.getRouteInfo();
		this.activity.routerInfo = this.activity.session.getRouterStatus();
		this.activity.handler.sendEmptyMessage(0);
	}
}
