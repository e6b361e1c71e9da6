/*
 * Reads the sleep-mode and transmit-power settings into the activity's fields on a background
 * thread. It then posts message 0 so SignalStrengthHandler updates the screen on its own thread.
 */
package com.elrolia.ui;

final class SignalStrengthThread extends Thread {
	
	final SignalStrengthActivity activity;

	SignalStrengthThread(SignalStrengthActivity activity){
		
		this.activity = activity;
	}
	
	public void run() {
		activity.timeSetting = activity.settingsManager.getSleepModeInfo();
		activity.signalSetting = activity.settingsManager.getTransmitPower();
		activity.handler.sendEmptyMessage(0);
	}
}
