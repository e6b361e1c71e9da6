/*
 * Pauses MusicService's player when a call rings or goes off-hook, and resumes it when the line
 * returns to idle. Resuming happens only if the pause came from this path or from a video state
 * change, since both share the pausedByCall flag.
 */
package com.elrolia.service;

import android.telephony.PhoneStateListener;

final class PhoneStateHandler extends PhoneStateListener {
	final MusicService service;

	PhoneStateHandler(MusicService service) {
		this.service = service;
	}

	public final void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case 0:// 空闲状态
			// A track the user paused before the call has pausedByCall false, so it stays paused.
			if (service.player != null && service.pausedByCall) {
				service.pausedByCall = false;
				service.player.start();
			}
			break;
		case 1:// 响铃
			if (service.player != null && service.player.isPlaying()) {
				service.player.pause();
				service.pausedByCall = true;
			}
			break;
		case 2:// 通话中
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
