/*
 * Timer callback that moves the splash screen on to the main screen. It runs on the Timer's
 * thread, not the UI thread.
 */
package com.elrolia.ui;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
	
	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.goToMain();
	}
}
