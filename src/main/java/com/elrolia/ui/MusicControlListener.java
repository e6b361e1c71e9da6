/*
 * Routes clicks on the music screen by comparing the clicked view against previous, play/pause,
 * next and the control layout, which closes the screen. Playback is driven by starting
 * MusicService with a "play" command and a track id. The static isPlaying and wasPlaying flags and
 * the play button background are kept in step on this side.
 */
package com.elrolia.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.model.Track;
import com.elrolia.service.MusicService;

final class MusicControlListener implements View.OnClickListener {
	final MusicActivity activity;

	MusicControlListener(MusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v == this.activity.previousButton) {
			// Steps back from MusicService.playIndex. On the first track the result is negative:
			// the Local_catalogue and Home_catalogue lists stop with a warning, and other lists
			// wrap to the last track, e.g. index 0 in a 5-track list becomes 4.
			int id = MusicService.playIndex - 1;
			if(id < MusicActivity.playlist.size() - 1 && id < 0){
				if("Local_catalogue".equals(MusicActivity.listType)){
					Toast.makeText(this.activity, R.string.warn_top_1, Toast.LENGTH_SHORT).show();
					return;
				}else if("Home_catalogue".equals(MusicActivity.listType)){
					Toast.makeText(this.activity, R.string.warn_top_2, Toast.LENGTH_SHORT).show();
					return;
				}
				id = MusicActivity.playlist.size() - 1;
			}
			if (null != MusicActivity.playlist
					&& MusicActivity.playlist.size() > 0) {
				Track track = MusicActivity.playlist.get(id);
				this.activity.titleText.setText(track.getGenre());
				this.activity.artistText.setText(track.getAlbum());
				MusicActivity.durationText
						.setText(MusicActivity.formatTime((int) track.getDuration()));
				MusicActivity.playButton
						.setBackgroundResource(R.drawable.button_player_stop_states);
				Intent intent = new Intent(this.activity, MusicService.class);
				intent.putExtra("play", "rewind");
				intent.putExtra("id", id);
				// clear() wipes every key in the "local" preferences before the new id is stored,
				// so that file holds only the last chosen track index.
				SharedPreferences prefs = this.activity.getSharedPreferences(
						"local", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.clear();
				editor.putInt("id", id);
				editor.commit();
				this.activity.startService(intent);
				MusicActivity.isPlaying = true;
			}
			// The time label and progress bar reset to zero even when the playlist is empty and no
			// track was started.
			MusicActivity.currentTimeText.setText("00:00");
			MusicActivity.progressBar.setProgress(0);
			MusicActivity.progressBar.invalidate();
		} else if (v == MusicActivity.playButton) {
			int id = MusicService.playIndex;
			// isPlaying chooses the command. While playing, it sends pause and shows the pause
			// background; otherwise it resumes the same index. wasPlaying is set to match in both
			// branches.
			if (MusicActivity.isPlaying) {
				Intent intent = new Intent(this.activity, MusicService.class);
				intent.putExtra("play", "pause");
				intent.putExtra("id", id);
				this.activity.startService(intent);
				MusicActivity.isPlaying = false;
				MusicActivity.playButton
						.setBackgroundResource(R.drawable.button_player_pause_states);
				MusicActivity.wasPlaying = false;
			} else {
				Intent intent = new Intent(this.activity, MusicService.class);
				intent.putExtra("play", "playing");
				intent.putExtra("id", id);
				this.activity.startService(intent);
				MusicActivity.isPlaying = true;
				MusicActivity.playButton
						.setBackgroundResource(R.drawable.button_player_stop_states);
				MusicActivity.wasPlaying = true;
			}
		} else if (v == this.activity.nextButton) {
			this.activity.playNext();
		} else if(v == this.activity.controlLayout){
			this.activity.finish();
		}
	}
}
