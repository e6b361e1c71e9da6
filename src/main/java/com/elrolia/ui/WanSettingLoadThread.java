package com.elrolia.ui;

final class WanSettingLoadThread extends Thread{
	
	final WanSettingActivity activity;
	
	WanSettingLoadThread(WanSettingActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.wanInfo = activity.wanConfig.getWanInfo();
		activity.wanSettings = activity.wanConfig.getWanSettings();
		activity.uiHandler.sendEmptyMessage(0);
	}
}
