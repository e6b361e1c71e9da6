/*
 * Reads the PPPoE account and the route info into the activity's fields on a background thread. It
 * then posts message 0 so WanSettingHandler updates the form on its own thread.
 */
package com.elrolia.ui;

final class WanSettingLoadThread extends Thread{
	
	final WanSettingActivity activity;
	
	WanSettingLoadThread(WanSettingActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.wanInfo = activity.wanConfig.getPppoeAccount();
		activity.wanSettings = activity.wanConfig.getRouteInfo();
		activity.uiHandler.sendEmptyMessage(0);
	}
}
