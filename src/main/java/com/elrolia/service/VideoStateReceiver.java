package com.elrolia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class VideoStateReceiver extends BroadcastReceiver {
	final MusicService service;

	/**
	 * Mirrors the call-state pause logic for video playback. State 1 pauses playing music and
	 * state 0 resumes it.
	 */
	VideoStateReceiver(MusicService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {

		int state = intent.getIntExtra("state", 0);
		switch (state) {
		case 0:
			// Shares pausedByCall with PhoneStateHandler, so a resume from either source restarts
			// music that the other one paused.
			if (service.player != null && service.pausedByCall) {
				service.pausedByCall = false;
				service.player.start();
			}
			break;
		case 1:
			if (service.player != null && service.player.isPlaying()) {
				service.player.pause();
				service.pausedByCall = true;
			}
			break;
		default:
			break;
		}

	}
}
