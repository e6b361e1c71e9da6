/*
 * Handler installed as MusicService's static serviceHandler. It only calls the base handleMessage,
 * which does nothing, so messages sent to it have no effect.
 */
package com.elrolia.service;

import android.os.Handler;
import android.os.Message;

public  final class ServiceHandler extends Handler {
	final MusicService service;
	
	public ServiceHandler(MusicService service) {
		this.service = service;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}
