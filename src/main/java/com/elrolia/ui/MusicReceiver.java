/*
 * Refreshes the music screen on each broadcast it receives. Track labels come from the playlist
 * entry at MusicService.playIndex, and the elapsed time comes from the intent's position extra.
 * Nothing changes while the playlist is null or empty.
 */
package com.elrolia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrolia.storage.R;
import com.elrolia.model.Track;
import com.elrolia.service.MusicService;

final class MusicReceiver extends BroadcastReceiver {
	final MusicActivity activity;

	MusicReceiver(MusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (null != MusicActivity.playlist && MusicActivity.playlist.size() > 0) {
			Track track = MusicActivity.playlist.get(MusicService.playIndex);
			this.activity.titleText.setText(track.getGenre());
			this.activity.artistText.setText(track.getAlbum());
			// A missing position extra reads as 0, so the elapsed label then shows the start of
			// the track.
			int position = intent.getIntExtra("position", 0);
			MusicActivity.currentTimeText.setText(MusicActivity.formatTime(position));
			MusicActivity.durationText.setText(MusicActivity.formatTime((int) track.getDuration()));
			MusicActivity.playButton.setBackgroundResource(R.drawable.button_player_stop_states);
		}
	}
}
