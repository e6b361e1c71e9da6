/*
 * Fetches the router status into MyRouterActivity.routerInfo, then posts message 0 so the handler
 * reads the value after it has been assigned.
 */
package com.elrolia.ui;

/** 加载路由器 **/
final class RouterLoadRunnable implements Runnable {
	final MyRouterActivity activity;

	RouterLoadRunnable(MyRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.routerInfo = this.activity.session.getRouterStatus();
		this.activity.handler.sendEmptyMessage(0);
	}
}
