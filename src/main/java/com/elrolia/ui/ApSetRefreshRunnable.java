/*
 * Loads the configured access-point list on a background thread and stores it in the activity's
 * shared fields. It then posts message 2 to the activity's handler if a selected list exists, or
 * message 4 if not.
 */
package com.elrolia.ui;

final class ApSetRefreshRunnable implements Runnable {

	final ApSetActivtiy activity;
	
	ApSetRefreshRunnable(ApSetActivtiy activity){
		
		this.activity = activity;
	}
	
	public final void run() {
		if (ApSetActivtiy.loadApStatus(activity) == 1){
			activity.apList = activity.appConfig.getConfiguredApList();
			if (activity.apList != null) {
				activity.selectedList = activity.appConfig.getApList(activity.apList);
			}
		}
		
		// If loadApStatus does not return 1, selectedList keeps its earlier value, so an older
		// non-null list still produces message 2.
		if (activity.selectedList != null){
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendEmptyMessage(4);
		}
	}

}
