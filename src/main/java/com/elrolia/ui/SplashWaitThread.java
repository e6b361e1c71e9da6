/*
 * Waits one second, then asks the activity whether an update exists for the current version code.
 * If one does, it posts message 0 to show the update dialog; otherwise it posts nothing.
 */
package com.elrolia.ui;

final class SplashWaitThread extends Thread {
	
	final SplashActivity activity;

	SplashWaitThread(SplashActivity activity){
		
		this.activity = activity;
	}
	
	public void run() {
		try {
			sleep(1000);
			if (activity.checkUpdate(activity.getVersionCode())) {
				activity.handler.sendEmptyMessage(0);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
