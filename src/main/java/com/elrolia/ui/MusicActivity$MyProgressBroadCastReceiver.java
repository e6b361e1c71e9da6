package com.elrolia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MusicActivity$MyProgressBroadCastReceiver extends BroadcastReceiver {
	final MusicActivity activity;

	public MusicActivity$MyProgressBroadCastReceiver(MusicActivity musicactivity) {
		super();
		activity = musicactivity;
	}

	/**
	 * Percent is 100 * position / total, multiplied first to keep integer precision. Example:
	 * 30,000 of 120,000 gives 25. total must be non-zero, and a missing extra defaults to 0.
	 */
	public void onReceive(Context paramContext, Intent paramIntent) {
		int position = paramIntent.getIntExtra("position", 0);
		int postion = 100 * position
				/ paramIntent.getIntExtra("total", 0);
		MusicActivity.currentTimeText.setText(MusicActivity.formatTime(position));
		MusicActivity.progressBar.setProgress(postion);
		MusicActivity.progressBar.invalidate();
	}
}
