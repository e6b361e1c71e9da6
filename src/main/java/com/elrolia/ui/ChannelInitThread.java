/*
 * Reads the channel parameters, the current channel and channel usage from the activity's
 * appConfig on a separate thread. It then sends message 0 to uiHandler, which applies the results
 * on that handler's thread.
 */
package com.elrolia.ui;

final class ChannelInitThread extends Thread {

	final ChannelSetActivity activity;
	
	ChannelInitThread(ChannelSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.channelInfo = this.activity.appConfig.getChannelParam();
		this.activity.currentChannel = this.activity.appConfig.getMaxChannel();
		this.activity.channelData = this.activity.appConfig.getChannelUsage();
		this.activity.uiHandler.sendEmptyMessage(0);
	}
}
