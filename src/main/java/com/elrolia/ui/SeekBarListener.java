/*
 * Acts only when the user releases the seek bar. It switches the play button to its play
 * background, copies the released position to MusicActivity.progressBar, and broadcasts that
 * position under the seekBarPosition extra with a custom action.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.widget.SeekBar;
import com.elrolia.storage.R;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final MusicActivity activity;

	SeekBarListener(MusicActivity activity) {
		this.activity = activity;
	}

	/**
	 * Progress changes and touch starts are ignored, so dragging does not seek until the finger is
	 * lifted.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	   MusicActivity.playButton.setBackgroundResource(R.drawable.button_player_play_states);
	   MusicActivity.progressBar.setProgress(seekBar.getProgress());
	   Intent intent = new Intent("cn.com.karl.seekBar");
	   intent.putExtra("seekBarPosition", seekBar.getProgress());
	   this.activity.sendBroadcast(intent);
	}
}
