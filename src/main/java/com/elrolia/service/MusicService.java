/*
 * Plays audio tracks through one MediaPlayer in a started, unbound service. onStart builds the
 * static playlist from the list type that MusicActivity reports, then acts on the "play" command
 * extra. Each track change creates a new player, and the listener callbacks drive what happens
 * next: onPrepared starts playback, and onCompletion advances or stops. A 500 ms timer, call-state
 * events and two broadcast receivers share the player and the pausedByCall flag. Progress and
 * duration are written straight into MusicActivity's static views.
 */
package com.elrolia.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.elrolia.assist.AudioCacheStore;
import com.elrolia.model.Track;
import com.elrolia.ui.HomeActivity;
import com.elrolia.ui.LocalFileActivity;
import com.elrolia.ui.MusicActivity;
import com.elrolia.util.SmbHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service implements OnBufferingUpdateListener,
		OnCompletionListener, OnErrorListener, MediaPlayer.OnPreparedListener {
	private SharedPreferences prefs;
	 /**
	  * Holds Track entries and is replaced on every onStart. Depending on the list type it may be
	  * the same list object as MusicActivity's or HomeActivity's.
	  */
	 public static List playlist;
	
	/**
	 * Index of the current track. It is read by playTrack for the file-list and default branches
	 * and advanced by onCompletion.
	 */
	public static int playIndex = -1;
	public static Boolean autoPlay = true;
	public static int playMode = 0;
	MediaPlayer player;

	private Timer progressTimer = null;
	
	 public static ServiceHandler serviceHandler;

	public static Boolean paused = false;

	/**
	 * Turns milliseconds into mm:ss. Example: 125000 ms gives 125 s, which is 2 min 5 s, so the
	 * result is "02:05". Minutes wrap at 60, so 3725000 ms gives "02:05" as well.
	 */
	public static String formatTime(int i) {
		int totalSec = i / 1000;
		int min = totalSec / 60;
		int sec = totalSec % 60;
		
		return String.format("%02d:%02d", min % 60, sec);
	}

	/**
	 * The finally block still runs after the return in the catch, so the player is always released
	 * and nulled even when stop() throws in a bad state.
	 */
	private void releasePlayer() {
		if (player != null) {
			try {
				player.stop();
				} catch (IllegalStateException e) {
				 return;
			} finally {
				player.release();
				player = null;
			}
		}
	}
	
	
	/**
	 * Together these time-window the -1 errors handled in onError.
	 */
	private long lastErrorTime = 0;
	private long errorCount = 0;
	private static void checkSource(){
		if ("LocalFileActivity".equals(MusicActivity.listType)) {
		} else if ("Local_catalogue".equals(MusicActivity.listType)) {
		}
	}
	/**
	 * Only the two ends adjust playIndex: a pos at or past the last index sets it to the last, and
	 * a pos at or below 0 sets it to 0. Any other pos leaves playIndex as the caller set it.
	 * Playback starts later in onPrepared, not here.
	 */
	private void playTrack(int pos) {
		if (player != null) {
			player.release();
			player = null;
		}
		if (pos >= playlist.size() - 1)
			playIndex = playlist.size() - 1;
		else if (pos <= 0)
			playIndex = 0;
		String url = "";

		try {
			player = new MediaPlayer();
			player.reset();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			
		
			// Local file lists and local catalogues open a parsed URI through the application
			// context. The "Home_catalogue" and default branches pass a string URL. Both catalogue
			// branches always take the first track.
			if("LocalFileActivity".equals(MusicActivity.listType)){
				if (playlist != null && playlist.size() > 0) {
					url = ((Track) playlist.get(playIndex)).getUri();
					
					Uri uri = Uri.parse(url);
					player.setDataSource(getApplicationContext(),uri);
					player.prepareAsync();
				}
				
			}else if("Local_catalogue".equals(MusicActivity.listType)){
				url = ((Track) playlist.get(0)).getUri();
				Uri uri = Uri.parse(url);
				player.setDataSource(getApplicationContext(),uri);
				player.prepareAsync();
			}
			else if ("Home_catalogue".equals(MusicActivity.listType)) {

				if (playlist != null && playlist.size() > 0) {
					url = ((Track) playlist.get(0)).getUri();
					if(MusicActivity.loadingBar!=null){MusicActivity.loadingBar.setVisibility(View.VISIBLE);}
					player.setDataSource(url);
					player.prepareAsync();
				}
			}
			
			else {

				if (playlist != null && playlist.size() > 0) {

					url = ((Track) playlist.get(playIndex)).getUri();
					// The stored track path is converted to an HTTP URL before streaming, and the
					// loading bar is shown until onPrepared hides it.
					url =   pathResolver.toHttpUrl(url);
					
					if(MusicActivity.loadingBar!=null){MusicActivity.loadingBar.setVisibility(View.VISIBLE);}
					player.setDataSource(url);
					player.prepareAsync();
				}
			}
		
			// Clears every other key in "play_sp", so playPath is the only value kept there.
			prefs.edit().clear().putString("playPath", url).commit();

			// Listeners are attached right after prepareAsync, which returns at once; preparation
			// completes later through a callback.
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setOnPreparedListener(this);
			player.setOnBufferingUpdateListener(this);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void pausePlayer() {

		if ("LocalFileActivity".equals(MusicActivity.listType)) {
		} else if ("Local_catalogue".equals(MusicActivity.listType)) {
		}

		if (player != null) {
			player.pause();
		}
	}

	/**
	 * Set only when a call or a video pauses playback. It lets their "resume" events restart music
	 * without restarting a track the user paused.
	 */
	boolean pausedByCall = false;
	
	private SmbHelper pathResolver;
	private PhoneStateHandler phoneListener;
	private SeekBarReceiver seekBarReceiver;
	private VideoStateReceiver videoStateReceiver;
	/**
	 * Phone, seek and video listeners are registered once per service instance, and dropped at
	 * onDestroy. They share pausedByCall and the current player.
	 */
	@Override
	public void onCreate() {
		// The three listeners are registered only here, so onDestroy must undo each of them.
		serviceHandler = new ServiceHandler(this);
		prefs = getSharedPreferences("play_sp", 0);
		TelephonyManager tManager = (TelephonyManager) this
				.getSystemService(Service.TELEPHONY_SERVICE);
		phoneListener = new PhoneStateHandler(this);
		tManager.listen(phoneListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		seekBarReceiver = new SeekBarReceiver(this);
		registerReceiver(seekBarReceiver, new IntentFilter(
				"cn.com.karl.seekBar"));
		videoStateReceiver = new VideoStateReceiver(this);
		registerReceiver(videoStateReceiver, new IntentFilter(
				"cn.com.karl.video"));
		
		// The first tick fires immediately, and each tick asks progressHandler to refresh the
		// progress UI while a player exists.
		progressTimer = new Timer();
		progressTimer.schedule(progressTask, 0, 500);
		
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_NONE);
		unregisterReceiver(seekBarReceiver);
		unregisterReceiver(videoStateReceiver);
		progressTimer.cancel();
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {

		// The playlist is rebuilt on every start command, before the command itself is handled.
		AudioCacheStore cacheStore = new AudioCacheStore(getApplicationContext());
		pathResolver = new SmbHelper(getApplicationContext());
		playlist = new ArrayList();
		if ("LocalFileActivity".equals(MusicActivity.listType)) {
			playlist = cacheStore.loadAudioList(playlist);
		}
		else if ("Local_catalogue".equals(MusicActivity.listType)) {
			if(MusicActivity.playlist != null){
				playlist = MusicActivity.playlist;
			}
		}
		else if ("Home_catalogue".equals(MusicActivity.listType)) {
			if(MusicActivity.playlist != null){
				playlist = MusicActivity.playlist;
			}
		}
			
		else{
				playlist = HomeActivity.musicList;
			}

		try {
			// The command string selects the action. The "id" extra sets playIndex for every
			// command, including "pause".
			String strMode = intent.getStringExtra("play");
			playIndex = intent.getIntExtra("id", 0);
			if (strMode != null && "play".equals(strMode)) {
				if (player != null) {
					player.release();
					player = null;
				}
				checkSource();
				playTrack(playIndex);
			} else if ("pause".equals(strMode)) {
				if (player != null) {
					pausePlayer();
				}
			} else if ("playing".equals(strMode)) {
				checkSource();
				if (player != null) {
					player.start();
				} else {
					playTrack(playIndex);
				}
			}else if ("replaying".equals(strMode)) {
				if (player != null) {
				// "replaying" only refreshes the duration label from the existing player.
				int totaltime = player.getDuration();
				MusicActivity.durationText.setText(formatTime(totaltime));
				}
				}else if ("rewind".equals(strMode)) {
				checkSource();
				playTrack(intent.getIntExtra("id", 0));
			} else if ("forward".equals(strMode)) {
				checkSource();
				playTrack(intent.getIntExtra("id", 0));
			}
			}
		 catch (Exception e) {
				e.printStackTrace();
		}
		// These layouts may be hidden elsewhere; they are made visible again after every start
		// command.
		if(HomeActivity.headerLayout != null && HomeActivity.headerLayout.getVisibility()==View.GONE){HomeActivity.headerLayout.setVisibility(View.VISIBLE);}
		if(LocalFileActivity.backLayout != null && LocalFileActivity.backLayout.getVisibility()==View.GONE){LocalFileActivity.backLayout.setVisibility(View.VISIBLE);}
	
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onBufferingUpdate(MediaPlayer mp, int pencent) {
	}
	/**
	 * When the last track ends, playback stops and the play button is reset. Otherwise the next
	 * track starts only if MusicActivity.autoPlay is set.
	 */
	public void onCompletion(MediaPlayer mp) {
		if (playIndex == playlist.size() - 1) {
			if (player != null) {
				MusicActivity.isPlaying = false;
				if(MusicActivity.playButton != null){MusicActivity.playButton.setBackgroundResource(2130837818);}
				pausePlayer();
				player.pause();
			}
		} else if(MusicActivity.autoPlay){
			if(player != null){
				player.reset();
			}
			sendBroadcast(new Intent("com.elrolia.ui.completion"));
			playIndex += 1;
			
			// Saves the new index under "id" in the "local" preferences, clearing that file first.
			getSharedPreferences("local", 0).edit().clear().putInt("id", playIndex).commit();
			playTrack(playIndex);
		}
	}

	// a -1 error counts as handled only when it is the first one within a second
	public boolean onError(MediaPlayer mp, int whatError, int extra) {
		// Returning false makes MediaPlayer call onCompletion afterwards, which advances or stops
		// the playlist. Case 1 (unknown error) and case 100 (server died) release the player and
		// send what=1 to MusicActivity's handler.
		boolean handled = true;

		switch (whatError) {
		case 1:
			releasePlayer();
			if (MusicActivity.progressHandler != null) {
				Message msg = MusicActivity.progressHandler.obtainMessage();
				msg.what = 1;
				MusicActivity.progressHandler.sendMessage(msg);
			}

			break;
		case -1:
			handled = false;
			if (whatError == -1) {
				long now = System.currentTimeMillis();
				long duration = now - lastErrorTime;
				// Example: an error at t=0 resets the count to 1 and is handled. Another error at
				// t=400 ms raises the count to 2 and is not handled. One at t=1500 ms starts a new
				// window.
				if (duration > 1000) {
					errorCount = 1;
					lastErrorTime = now;
					handled = true;
				} else {
					errorCount++;

					if (errorCount > 2) {
					}
				}
			}
			if (MusicActivity.progressHandler != null) {
				Message msg = MusicActivity.progressHandler.obtainMessage();
				msg.what = 1;
				MusicActivity.progressHandler.sendMessage(msg);
			}
			break;
		case 100:
			releasePlayer();
			if (MusicActivity.progressHandler != null) {
				Message msg = MusicActivity.progressHandler.obtainMessage();
				msg.what = 1;
				MusicActivity.progressHandler.sendMessage(msg);
			}
			break;
		case 0:

			break;
		}
		return handled;
	}

	
	
	/**
	 * Field initializers run before onCreate, so the task and handler already exist when the timer
	 * is scheduled. The handler binds to the thread that constructs the service.
	 */
	TimerTask progressTask = new ProgressTimerTask(this);
	
    Handler progressHandler = new ProgressHandler(this);
	

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Playback begins as soon as preparation finishes, whichever branch of playTrack set the
		// data source.
		mp.start();
		if(MusicActivity.loadingBar!=null){MusicActivity.loadingBar.setVisibility(View.GONE);}
		int position = mp.getDuration();
		MusicActivity.durationText.setText(formatTime(position));
	}
}
