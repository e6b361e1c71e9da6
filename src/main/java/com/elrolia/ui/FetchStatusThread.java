/*
 * Thread that waits on util.waitVwifiReady, keeps the result in the static
 * MeActivity.currentVolume, and posts it to MeActivity.uiHandler as message 5 with the value in
 * arg1.
 */
package com.elrolia.ui;

import android.os.Message;

final class FetchStatusThread extends Thread {
	final MeActivity activity;

	FetchStatusThread(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MeActivity.currentVolume = this.activity.util.waitVwifiReady();
		Message msg = new Message();
		msg.what = 5;
		msg.arg1 = MeActivity.currentVolume;
		MeActivity.uiHandler.sendMessage(msg);
	}
}
