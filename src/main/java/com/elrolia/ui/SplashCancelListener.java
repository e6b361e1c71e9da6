/*
 * Dialog button handler that declines the offered update and moves the splash screen on to the
 * main screen through goToMain.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class SplashCancelListener implements android.content.DialogInterface.OnClickListener {
	
	final SplashActivity activity;

	SplashCancelListener(SplashActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.goToMain();
	}
}
