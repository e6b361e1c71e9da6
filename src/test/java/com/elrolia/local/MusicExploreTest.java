/*
 * Tests the music player screen together with its background service, and the explore hub hosted
 * inside the main screen. The player screen asks for playback by starting MusicService, and
 * Robolectric only records that request. command() therefore replays the latest recorded intent
 * through one ServiceController and reads the service's private player by reflection. setUp fixes
 * every track at 5 s and resets the static play state, so no test depends on another's.
 */
package com.elrolia.local;

import static com.elrolia.local.LocalTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;
import com.elrolia.dialog.ExitConfirmDialog;
import com.elrolia.service.MusicService;
import com.elrolia.storage.R;
import com.elrolia.ui.browser.BrowserActivity;
import com.elrolia.ui.CameraActivity;
import com.elrolia.ui.ExploreActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MusicActivity;
import com.elrolia.ui.NearFriendActivity;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The music player and its service; the explore hub. */
@RunWith(RobolectricTestRunner.class)
public class MusicExploreTest {
    /**
     * Created by the first command() and destroyed in tearDown if it is still alive. It is null
     * again once a test destroys the service itself.
     */
    ServiceController<MusicService> service;

    @Before public void setUp() throws Exception {
        LocalTestSupport.setUp();
        // MediaInfo takes a duration of 5000 ms and a preparation delay of 0, which the screen
        // shows as "00:05".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(5000, 0));   // every track lasts 5 s
        MusicService.playIndex = -1;
        MusicActivity.isPlaying = false;
        MusicActivity.autoPlay = true;
    }

    @After public void tearDown() throws Exception {
        if (service != null) service.destroy();
        LocalTestSupport.tearDown();
    }

    /** Hands the player screen's latest command to the music service, as the system does. */
    MediaPlayer command() {
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(MusicService.class.getName(), intent.getComponent().getClassName());
        // The first call creates the service, and later calls only swap its intent. The same
        // service and player therefore persist from one command to the next.
        service = service == null ? Robolectric.buildService(MusicService.class, intent).create()
                : service.withIntent(intent);
        service.startCommand(0, 1);
        // Runs 100 ms of posted looper work so that preparation and start complete before the
        // player is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return player();
    }

    MediaPlayer player() {
        // Reads the service's private field named player, which becomes null once the service is
        // destroyed.
        return ReflectionHelpers.getField(service.get(), "player");
    }

    /** The player plays from the path (a file of the phone or a URL). */
    boolean playsFrom(String path) {
        // Builds a DataSource from the same string to compare against what the shadow player
        // recorded.
        return DataSource.toDataSource(path).equals(shadowOf(player()).getDataSource());
    }

    @Test
    public void playerPlaysPhoneListPausesSkipsSeeksAdvancesAndYieldsToCalls() throws Exception {
        File[] songs = {file("Music/m0.mp3", 10), file("Music/m1.mp3", 10), file("Music/m2.mp3", 10)};
        for (File f : songs) mediaRow("audio", f);
        // Row 0 is stored under "id" in the "local" preferences, and the screen starts from that
        // row.
        app().getSharedPreferences("local", 0).edit().putInt("id", 0).commit();   // tapped first row
        MusicActivity a = Robolectric.buildActivity(MusicActivity.class,
                new Intent().putExtra("type", "LocalFileActivity")).setup().get();
        String first = ((TextView) a.findViewById(R.id.musicTitle)).getText().toString();
        assertTrue(command().isPlaying());
        assertTrue(playsFrom(new File(storage, "Music/" + first).getPath()));
        assertEquals("00:05", MusicActivity.durationText.getText().toString());

        // Each press of the play button sends a new command. The returned player reports paused
        // after the first press and playing after the second.
        MusicActivity.playButton.performClick();
        assertFalse(command().isPlaying());
        MusicActivity.playButton.performClick();
        assertTrue(command().isPlaying());

        a.findViewById(R.id.playNext).performClick();
        assertTrue(command().isPlaying());
        // playIndex is static on the service and reads 1 after next. Previous then returns to the
        // first song.
        assertEquals(1, MusicService.playIndex);
        String second = ((TextView) a.findViewById(R.id.musicTitle)).getText().toString();
        assertTrue(playsFrom(new File(storage, "Music/" + second).getPath()));
        a.findViewById(R.id.playPrevious).performClick();
        command();
        assertTrue(playsFrom(new File(storage, "Music/" + first).getPath()));

        SeekBar bar = a.findViewById(R.id.play_music_progress);
        // With the bar's default max of 100, progress 50 of the 5000 ms track seeks to 2500 ms,
        // within 100 ms.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2500, player().getCurrentPosition(), 100);

        // The player is back at index 0 after previous, so completion advances it to index 1.
        shadowOf(player()).invokeCompletionListener();      // the track ends: the next one plays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, MusicService.playIndex);
        assertTrue(player().isPlaying());

        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call pauses playback and an idle call resumes it. A broadcast with state 1
        // then pauses it again.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        assertFalse(player().isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        assertTrue(player().isPlaying());
        app().sendBroadcast(new Intent("cn.com.karl.video").putExtra("state", 1));   // a video starts
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player().isPlaying());

        // Destroying the service releases the player, leaving the field null, and unregisters both
        // broadcast receivers.
        MusicService stopped = service.destroy().get();    // the file screen closes and stops the service
        service = null;
        assertNull(ReflectionHelpers.getField(stopped, "player"));
        assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent("cn.com.karl.video")));
        assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent("cn.com.karl.seekBar")));
    }

    @Test
    public void playerStreamsRouterFileByHttp() throws Exception {
        // The "home_audio" preferences stand in for a tapped router song, and type Home_catalogue
        // makes the screen read them. The player streams straight from the URL, and next shows the
        // toast for the last entry.
        String url = com.elrolia.util.SmbHelper.HTTP_ROOT + "sda1/song.mp3";
        app().getSharedPreferences("home_audio", 0).edit().putString("path", url)
                .putString("title", "song.mp3").putInt("position", 3).commit();   // as the router tab stores a tapped song
        MusicActivity a = Robolectric.buildActivity(MusicActivity.class,
                new Intent().putExtra("type", "Home_catalogue")).setup().get();
        assertEquals("song.mp3", ((TextView) a.findViewById(R.id.musicTitle)).getText().toString());
        assertTrue(command().isPlaying());
        assertTrue(playsFrom(url));
        a.findViewById(R.id.playNext).performClick();
        assertEquals("已是最后一首", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exploreOpensBrowserFriendsCameraAndBackAsksToExit() throws Exception {
        // Clicking the explore radio swaps ExploreActivity into the main screen's
        // LocalActivityManager. Its three buttons start the browser with a url extra, the friends
        // screen and the camera. Back, sent through onKeyDown, only shows ExitConfirmDialog and
        // doesn't finish the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        MainActivity.exploreRadio.performClick();
        idle();
        ExploreActivity a = (ExploreActivity) main.getLocalActivityManager().getCurrentActivity();
        a.findViewById(R.id.explore_browse).performClick();
        Intent browse = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("http://bbs.forum.example", browse.getStringExtra("url"));
        a.findViewById(R.id.Explore_near_friend).performClick();
        assertEquals(NearFriendActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.Explore_Camera).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitConfirmDialog);
        assertFalse(a.isFinishing());
    }
}
