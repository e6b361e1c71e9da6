package com.elrolia.ui;

final class ApSetRefreshRunnable implements Runnable {

	final ApSetActivtiy activity;
	
	ApSetRefreshRunnable(ApSetActivtiy activity){
		
		this.activity = activity;
	}
	
	public final void run() {
		if (activity.getIntentData() == 1){
			activity.apList = activity.appConfig.getApList();
			if (activity.apList != null) {
				activity.selectedList = activity.appConfig.getSelectedList(activity.apList);
			}
		}
		
		if (activity.selectedList != null){
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendEmptyMessage(4);
		}
	}

}
