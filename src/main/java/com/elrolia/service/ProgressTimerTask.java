/*
 * Timer tick that forwards to the service's progress handler, so UI updates run on that handler's
 * thread rather than the timer thread.
 */
package com.elrolia.service;

import android.os.Message;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
	final MusicService service;

	ProgressTimerTask(MusicService service) {
		this.service = service;
	}

	public final void run() {
		if (service.player != null) {
			Message msg = service.progressHandler.obtainMessage();
			service.progressHandler.sendMessage(msg);
		}
	}
}
