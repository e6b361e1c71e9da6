/*
 * Receives each progress step from ChannelProgressRunnable, redraws the bars with the value in
 * arg1 and posts the progress runnable again; the loop stops when that runnable stops sending
 * messages.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;

final class ChannelUpdateHandler extends Handler {

	final ChannelSetActivity activity;
	
	ChannelUpdateHandler(ChannelSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		this.activity.updateBars(msg.arg1);
		this.activity.handler.post(this.activity.progressUpdater);
	}
}
