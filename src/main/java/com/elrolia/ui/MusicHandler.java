/*
 * Reacts only to message 1, by hiding MusicActivity's loading bar and calling playNext. Other
 * codes do nothing, and super is not called.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MusicHandler extends Handler {
	final MusicActivity activity;

	MusicHandler(MusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MusicActivity.loadingBar.setVisibility(View.GONE);
			this.activity.playNext();
			break;
		}
	}
}
