/*
 * Runs on the handler's thread each time the progress timer posts. It reads position and duration
 * from MusicService's player and writes elapsed time and percent into MusicActivity's static
 * views.
 */
package com.elrolia.service;

import android.os.Handler;
import android.os.Message;

import com.elrolia.ui.MusicActivity;

final class ProgressHandler extends Handler {
	final MusicService service;

	ProgressHandler(MusicService service) {
		this.service = service;
	}

	public final void handleMessage(Message msg) {
		if (service.player != null) {
			try {
				int currentPosition = service.player.getCurrentPosition();
				int total = service.player.getDuration();
				// Example: 30000 ms played of 120000 gives 25. A zero duration throws
				// ArithmeticException, which the catch absorbs.
				int progress = currentPosition * 100 / total;

				MusicActivity.currentTimeText.setText(MusicService.formatTime(currentPosition));
				MusicActivity.progressBar.setProgress(progress);
				MusicActivity.progressBar.invalidate();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
