/*
 * Applies the channel data loaded by ChannelInitThread when message 0 arrives. It always closes a
 * loading dialog that is still showing. Only when channelInfo is set does it show the auto layout
 * and call refresh and calculateChannel, and then initThresholds if channelValues is non-empty.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ChannelSetHandler extends Handler {

	final ChannelSetActivity activity;

	ChannelSetHandler(ChannelSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0: {
				if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
					this.activity.loadingDialog.cancel();
				}
				// With a null channelInfo only the dialog is closed, and the auto layout keeps its
				// earlier visibility.
				if (this.activity.channelInfo != null) {
					this.activity.autoLayout.setVisibility(View.VISIBLE);
					this.activity.refresh();
					this.activity.calculateChannel();
					if (this.activity.channelValues != null && this.activity.channelValues.length > 0) {
						this.activity.initThresholds();
					}
				}
				break;
			}
		}
		super.handleMessage(msg);
	}
}
