/*
 * Shows playback controls for a track list and drives MusicService through intents: the "play"
 * extra names the action and the "id" extra is the track index. onCreate picks the list from the
 * launching intent's "type" extra and registers the completion receiver. onStart either resumes
 * the track the service already holds or starts a new one, and it registers the progress receiver
 * once. Views and flags are static so receivers, the handler and the listener classes can update
 * them. The last index is kept under "id" in the "local" preferences; playNext writes it and
 * onStart reads it back.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.assist.AudioCacheStore;
import com.elrolia.model.Track;
import com.elrolia.service.MusicService;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends Activity {
	AudioCacheStore playlistHelper;
	/**
	 * Shared with other classes. It is replaced by onCreate, by setSingleTrack or by the
	 * HomeActivity list, so its contents depend on how the screen was opened.
	 */
	public static List<Track> playlist = null;
	private SharedPreferences homePositionPrefs;
	private SharedPreferences localPositionPrefs;
	private SharedPreferences localAudioPrefs;
	private SharedPreferences homeAudioPrefs;
	TextView titleText;
	TextView artistText;
	public static TextView currentTimeText;
	public static TextView durationText;
	public static SeekBar progressBar;
	LinearLayout controlLayout;
	ImageButton previousButton;
	public static ImageButton playButton;
	ImageButton nextButton;
	public static String listType;
	public static Handler progressHandler;
	private MyProgressBroadCastReceiver progressReceiver;

	public static Boolean isPlaying = false;
	/**
	 * Set by onCreate (catalogue position unchanged) and by onStart (stored play path equals the
	 * selected track's uri). onStart resumes instead of restarting only while both are true and
	 * the indexes match.
	 */
	private boolean positionRestored = true;
	private boolean pathMatches = true;
	public static ProgressBar loadingBar;
	private LinearLayout leftLayout, rightLayout;
	/**
	 * The index read back from preferences in onStart; currentIndex mirrors
	 * MusicService.playIndex.
	 */
	private static int lastPlayedIndex = 1;
	private static int currentIndex = 2;
	private MusicReceiver completionReceiver;
	static Boolean wasPlaying = false;
	public static Boolean autoPlay = true;
	/**
	 * Fraction of the screen width given to each side control area; two areas at 0.475 leave 5%
	 * for the middle.
	 */
	private static float widthRatio = 0.475f;
	private SharedPreferences playPrefs;

	/**
	 * Converts milliseconds to mm:ss, taking minutes modulo 60 so hours are dropped. Example:
	 * 3,725,000 ms gives 3725 s, which is 62 minutes and 5 seconds, shown as "02:05".
	 */
	public static String formatTime(int paramInt) {
		int i = paramInt / 1000;
		int j = i / 60;
		int k = i % 60;
		return String.format("%02d:%02d", new Object[] { Integer.valueOf(j % 60),
				Integer.valueOf(k) });
	}

	/**
	 * Replaces the shared playlist with one track. The title goes into the genre field, which is
	 * what the title view displays.
	 */
	private static void setSingleTrack(String path, String title) {
		playlist = new ArrayList();
		Track track = new Track();
		track.setUri(path);
		track.setGenre(title);
		playlist.add(track);
	}

	/**
	 * Advances from the service's current index rather than a local one. Past the end, the two
	 * single-track catalogue types show an end-of-list toast and return without touching the
	 * progress views, while any other list wraps to 0. A computed index of 0 or below is clamped
	 * to 0.
	 */
	public final void playNext() {
		int index = MusicService.playIndex+1;
		if(index>playlist.size()-1){
			if ("Local_catalogue".equals(listType)) {
				Toast.makeText(this, R.string.endofsinglesong, Toast.LENGTH_SHORT)
				.show();
				return;
			}else if("Home_catalogue".equals(listType)){
				Toast.makeText(this, R.string.home_endofsinglesong, Toast.LENGTH_SHORT)
				.show();
				return;
			}
			index = 0;
		}else if(index<=0){
			index = 0;
		}
		if (playlist != null && playlist.size() > 0) {
			Track local = ((Track) playlist.get(index));
			titleText.setText(local.getGenre());
			artistText.setText(local.getAlbum());
			durationText.setText(formatTime((int) local.getDuration()));
			playButton.setBackgroundResource(R.drawable.mediaplay_play);
			Intent intent = new Intent(MusicActivity.this,
					MusicService.class);
			intent.putExtra("play", "forward");
			intent.putExtra("id", index);
			// The "local" file is cleared and then holds only the new index, which onStart reads
			// back as the last played track.
			SharedPreferences localSharedPreferences = this
					.getSharedPreferences("local", 0);
			SharedPreferences.Editor localEditor = localSharedPreferences.edit();
			localEditor.clear();
			localEditor.putInt("id", index);
			localEditor.commit();
			startService(intent);
			isPlaying = true;
		}
		// Progress restarts at zero for the new track; the next progress broadcast moves it on.
		currentTimeText.setText("00:00");
		progressBar.setProgress(0);
		progressBar.invalidate();
		return;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_controller);
		// The handler and the views below are stored in static fields so MusicHandler and the
		// receivers can reach them; a new activity instance replaces them.
		progressHandler = new MusicHandler(this);
		playPrefs = this.getSharedPreferences("play_sp", 0);		
		titleText = (TextView) findViewById(R.id.musicTitle);
		artistText = (TextView) findViewById(R.id.musicArtist);
		currentTimeText = (TextView) findViewById(R.id.start_time);
		durationText = (TextView) findViewById(R.id.total_time);
		progressBar = (SeekBar) findViewById(R.id.play_music_progress);
		controlLayout = (LinearLayout) findViewById(R.id.controllerLayout);
		previousButton = (ImageButton) findViewById(R.id.playPrevious);
		playButton = (ImageButton) findViewById(R.id.playButton);
		nextButton = (ImageButton) findViewById(R.id.playNext);
		previousButton.setOnClickListener(new MusicControlListener(this));
		playButton.setOnClickListener(new MusicControlListener(this));
		nextButton.setOnClickListener(new MusicControlListener(this));
		controlLayout.setOnClickListener(new MusicControlListener(this));
		loadingBar = (ProgressBar) findViewById(R.id.play_music_waiting);
		// Each side area gets 47.5% of the display width; on a 1080-pixel display that is
		// (int)(1080 * 0.475) = 513 pixels.
		int screenWidth = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		leftLayout = (LinearLayout) findViewById(R.id.leftControllerLayout);
		rightLayout = (LinearLayout) findViewById(R.id.rightControllerLayout);
		leftLayout.getLayoutParams().width = (int) (screenWidth * widthRatio);
		rightLayout.getLayoutParams().width = (int) (screenWidth * widthRatio);
		playlistHelper = new AudioCacheStore(this);
		Intent intent = getIntent();
		listType = intent.getStringExtra("type");
		playlist = new ArrayList();
		// LocalFileActivity loads the cached audio list, and the two catalogue types build a
		// one-track list from their preferences. Any other type reuses HomeActivity.musicList as
		// it is.
		if ("LocalFileActivity".equals(listType)) {
			playlist = playlistHelper.loadAudioList(playlist);
		} else {
			if ("Local_catalogue".equals(listType)) {
				localAudioPrefs = this.getSharedPreferences("local_audio", 0);
				localPositionPrefs = this.getSharedPreferences("local_postion",
						0);
				String path = localAudioPrefs.getString("path", "");
				String name = localAudioPrefs.getString("title", "");
				int position = localAudioPrefs.getInt("position", 0);

				// A saved position of -1 means none was stored. When the catalogue position
				// differs from the saved one, the new position is stored and positionRestored
				// becomes false, so onStart starts playing instead of resuming.
				int postionOfSP = localPositionPrefs.getInt("position", -1);
				if (position == postionOfSP) {
					positionRestored = true;
				} else {
					positionRestored = false;
					SharedPreferences.Editor edit = localPositionPrefs.edit();
					edit.clear();
					edit.putInt("position", position);
					edit.commit();
				}
				setSingleTrack(path, name);
			} else if ("Home_catalogue".equals(listType)) {
				homeAudioPrefs = this.getSharedPreferences("home_audio", 0);
				homePositionPrefs = this.getSharedPreferences("home_postion", 0);
				String pathString = homeAudioPrefs.getString("path", "");
				String title = homeAudioPrefs.getString("title", "");
				int position = homeAudioPrefs.getInt("position", 0);

				// Same check as for the local catalogue, against the home position file.
				int spPosition = homePositionPrefs.getInt("position", -1);
				if (position == spPosition) {
					positionRestored = true;
				} else {
					positionRestored = false;
					SharedPreferences.Editor localEditor4 = homePositionPrefs.edit();
					localEditor4.clear();
					localEditor4.putInt("position", position);
					localEditor4.commit();
				}
				setSingleTrack(pathString, title);
			} else
				playlist = HomeActivity.musicList;
		}
		progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		completionReceiver = new MusicReceiver(this);
		IntentFilter localIntentFilter2 = new IntentFilter(
				"com.elrolia.ui.completion");
		// Registered here and removed in onDestroy, so completion broadcasts are received for the
		// whole life of the activity, even while it is stopped.
		registerReceiver(completionReceiver, localIntentFilter2);
	}

	protected void onDestroy() {
		// Assumes both receivers are registered: onCreate registers the completion receiver and
		// onStart the progress receiver.
		unregisterReceiver(progressReceiver);
		unregisterReceiver(completionReceiver);
		super.onDestroy();
	}

	protected void onStart() {
		super.onStart();
		// The null check keeps repeated onStart calls from registering a second progress receiver.
		if (progressReceiver == null) {
			progressReceiver = new MyProgressBroadCastReceiver(this);
			IntentFilter localIntentFilter1 = new IntentFilter(
					"com.elrolia.ui.progress");
			registerReceiver(progressReceiver, localIntentFilter1);
		}
		// The stored index is clamped into the list. With 3 tracks a stored 5 becomes 2; an empty
		// list gives -1, which the next check raises to 0.
		lastPlayedIndex = getSharedPreferences("local", 0).getInt("id", 0);
		if (lastPlayedIndex > (-1 + playlist.size()))
			lastPlayedIndex = -1 + playlist.size();
		if (lastPlayedIndex < 0)
			lastPlayedIndex = 0;

		currentIndex = MusicService.playIndex;
		// The path check runs only when both the service's list and this screen's list hold
		// tracks; otherwise pathMatches keeps its earlier value.
		if (MusicService.playlist != null && MusicService.playlist.size() > 0
				&& playlist != null && playlist.size() > 0) {
			String path = playPrefs.getString("playPath", "");
			String playing = ((Track) playlist.get(lastPlayedIndex))
					.getUri();
			if (path != null && playing != null) {
				if (!path.equals(playing)) {
					pathMatches = false;
				} else {
					pathMatches = true;
				}
			}
		}

		// A matching index, an unchanged catalogue position and a matching path mean the service
		// already holds this track. In that case the service is told "replaying" and the button
		// reflects wasPlaying. Anything else sends "play" for the stored index and marks playback
		// as started.
		if (lastPlayedIndex == currentIndex && positionRestored == true
				&& pathMatches) {
			if (playlist != null && playlist.size() > 0) {
				Track track = (Track) playlist.get(lastPlayedIndex);
				titleText.setText(track.getGenre());
				artistText.setText(track.getAlbum());
				Intent localIntent3 = new Intent(MusicActivity.this,
						MusicService.class);
				localIntent3.putExtra("play", "replaying");
				localIntent3.putExtra("id", lastPlayedIndex);
				startService(localIntent3);
				if (wasPlaying) {
					playButton.setBackgroundResource((int) R.drawable.mediaplay_play);
					isPlaying = true;
				} else {
					playButton.setBackgroundResource((int) R.drawable.mediaplay_pause);
					isPlaying = false;
				}
				return;
			}
		} else {
			if (playlist != null && playlist.size() > 0) {
				Track track = (Track) playlist.get(lastPlayedIndex);
				titleText.setText(track.getGenre());
				artistText.setText(track.getAlbum());
				playButton.setBackgroundResource(R.drawable.mediaplay_play);
				Intent localIntent2 = new Intent(this, MusicService.class);
				localIntent2.putExtra("play", "play");
				localIntent2.putExtra("id", lastPlayedIndex);
				startService(localIntent2);
				isPlaying = true;
				wasPlaying = true;
				currentIndex = lastPlayedIndex;
			}
		}
		return;

	}

	public static class MyProgressBroadCastReceiver extends BroadcastReceiver {
		final MusicActivity activity;

		public MyProgressBroadCastReceiver(MusicActivity musicactivity) {
			super();
			activity = musicactivity;
		}

		public void onReceive(Context paramContext, Intent paramIntent) {
			int position = paramIntent.getIntExtra("position", 0);
			// Converts the millisecond position to a percentage of the total for the seek bar; for
			// example, 30000 of 120000 gives 25. The broadcast must carry a non-zero "total"
			// extra.
			int postion = 100 * position
					/ paramIntent.getIntExtra("total", 0);
			MusicActivity.currentTimeText.setText(MusicActivity.formatTime(position));
			MusicActivity.progressBar.setProgress(postion);
			MusicActivity.progressBar.invalidate();
		}
	}
}
