/*
 * Applies a seek-bar percentage from a broadcast to MusicService's player and resumes playback.
 */
package com.elrolia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SeekBarReceiver extends BroadcastReceiver {
	final MusicService service;

	SeekBarReceiver(MusicService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		
		int seekbarValue = intent.getIntExtra("seekBarPosition", 0);
		if (service.player != null) {
			// Example: a value of 40 on a 200000 ms track seeks to 80000 ms. Playback restarts
			// even if it was paused.
			service.player.seekTo(seekbarValue * service.player.getDuration() / 100);
			service.player.start();
		}
	}
}
