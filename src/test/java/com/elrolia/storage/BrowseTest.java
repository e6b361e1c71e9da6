/*
 * Drives the storage screen of HomeActivity against a fresh folder made on the share by
 * Share.folder, checking what its lists and status line show. The tests browse into folders and
 * climb back out with the Back key. They check that the image, video, music and document tabs
 * gather files by extension and leave others out, and that a tab opened during a throttled scan
 * still ends up holding every scanned file. They also check which activity or intent a tapped file
 * starts. Each test keeps its folder in the inherited dir field, and the checks wait on
 * Share.status because listings finish off the main thread.
 */
package com.elrolia.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import com.elrolia.assist.MyViewPager;
import com.elrolia.dialog.ExitConfirmDialog;
import com.elrolia.ui.HomeActivity;
import com.elrolia.ui.ImageViewActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MusicActivity;
import com.elrolia.util.SmbHelper;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Browsing the router share, its category tabs, opening a remote file. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends ShareTest {

    @Test
    public void browseFoldersFirstOpenAndBack() throws Exception {
        dir = Share.folder("browse" + System.nanoTime(), "b.txt", "zdir/inner.txt");
        HomeActivity home = Share.openStorageTab();
        assertEquals("/", Share.status(home));
        ListView list = Share.browseTo(home, dir);
        String sub = "/sda1/" + dir.getName() + "/";
        // "zdir/" sorts after "b.txt" by name, so its coming first shows that folders are placed
        // before files rather than in plain name order.
        assertEquals(Arrays.asList("zdir/", "b.txt"), Share.rows(list));

        Share.tap(list, "zdir/");
        // The tap only starts the listing. Waiting until the status reads the new path makes sure
        // the rows checked next belong to zdir and not to the folder left behind.
        Share.waitFor("zdir listed", () -> (sub + "zdir/").equals(Share.status(home)));
        assertEquals(Arrays.asList("inner.txt"), Share.rows(list));

        // Each Back press climbs one level: from zdir to the test folder, then to /sda1/, then to
        // /. The list refills with the parent's rows each time.
        back(home, sub);
        assertEquals(Arrays.asList("zdir/", "b.txt"), Share.rows(list));
        back(home, "/sda1/");
        back(home, "/");
        // at the root Back does not go up: it asks whether to leave the program
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Share.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitConfirmDialog);
        // The status still reading "/" shows that Back at the root only opened the dialog and did
        // not navigate.
        assertEquals("/", Share.status(home));
    }

    @Test
    public void categoryTabsGatherTheShareByType() throws Exception {
        // Only extensions decide the tab. p.jpg sits two folders deep and m.mp3 one deep, so the
        // tabs must gather from the whole share. x.zip matches no tab, and the loop at the end
        // checks that it shows up in none of them.
        dir = Share.folder("cat" + System.nanoTime(), "deep/er/p.jpg", "v.mp4", "deep/m.mp3", "d.doc", "s.pdf", "x.zip");
        HomeActivity home = Share.openStorageTab();
        MyViewPager pager = (MyViewPager) home.findViewById(R.id.pager);

        home.findViewById(R.id.btn_image).performClick();
        Share.idle();
        // Page indices follow the buttons: the image tab is page 1 and the video tab is page 2.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Share.names(HomeActivity.photoList).contains("p.jpg"));
        // Grid cells carry no text rows, so photos are checked by name in the static
        // HomeActivity.photoList, and the grid is expected to have one cell per entry of that
        // list.
        assertEquals(HomeActivity.photoList.size(), ((GridView) home.findViewById(R.id.grid_view)).getAdapter().getCount());

        home.findViewById(R.id.btn_video).performClick();
        Share.idle();
        assertEquals(2, pager.getCurrentItem());
        List<String> videos = Share.rows((ListView) home.findViewById(R.id.list_home_video));
        assertTrue(videos.contains("v.mp4"));

        home.findViewById(R.id.btn_music).performClick();
        Share.idle();
        List<String> audio = Share.rows((ListView) home.findViewById(R.id.list_home_music));
        assertTrue(audio.contains("m.mp3"));

        home.findViewById(R.id.btn_document).performClick();
        Share.idle();
        List<String> docs = Share.rows((ListView) home.findViewById(R.id.list_home_document));
        assertTrue(docs.contains("d.doc") && docs.contains("s.pdf"));
        for (List<String> names : Arrays.asList(videos, audio, docs, Share.names(HomeActivity.photoList))) {
            assertFalse(names.contains("x.zip"));
        }
    }

    @Test
    public void aCategoryOpenedDuringTheScanFollowsIt() throws Exception {
        String[] clips = new String[8];
        for (int i = 0; i < clips.length; i++) {
            clips[i] = "c" + i + ".mp4";
        }
        dir = Share.folder("scan" + System.nanoTime(), clips);
        // throttled is static, so the finally block clears it; otherwise later tests in the same
        // process would run against the slow share.
        HomeActivity.throttled = true;                  // a slow share: each entry takes 50 ms
        try {
            Share.startMain();
            MainActivity.wifiRadio.performClick();
            HomeActivity home = (HomeActivity) Share.main.getLocalActivityManager().getCurrentActivity();
            // videoList is private and is read by reflection. Waiting for its first entry opens
            // the tab once the scan has surely started but, with 8 clips at 50 ms each (at least
            // 400 ms), not yet finished.
            List<?> scanned = ReflectionHelpers.getField(home, "videoList");
            Share.waitFor("a first video scanned", () -> !scanned.isEmpty());
            home.findViewById(R.id.btn_video).performClick();   // the videos, while the scan goes on
            // canEdit turning true is taken as the end of the scan. containsAll then shows that
            // the already open tab picked up clips found after it was opened.
            Share.waitFor("the scan", () -> HomeActivity.canEdit);
            Share.idle();
            assertTrue(Share.rows((ListView) home.findViewById(R.id.list_home_video)).containsAll(Arrays.asList(clips)));
        } finally {
            HomeActivity.throttled = false;
        }
    }

    @Test
    public void openRemoteFileByType() throws Exception {
        dir = Share.folder("open" + System.nanoTime(), "p.jpg", "m.mp3", "v.mp4", "t.txt", "w.doc");
        HomeActivity home = Share.openStorageTab();
        ListView list = Share.browseTo(home, dir);
        // Photo, music and video taps hand over an http URL under SmbHelper.HTTP_ROOT built from
        // the share path; other types go through a local copy instead.
        String http = SmbHelper.HTTP_ROOT + "sda1/" + dir.getName() + "/";

        Share.tap(list, "p.jpg");
        Intent photo = Share.nextStarted();
        assertEquals(ImageViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(http + "p.jpg", photo.getStringExtra("path"));

        Share.tap(list, "m.mp3");
        assertEquals(MusicActivity.class.getName(), Share.nextStarted().getComponent().getClassName());
        // For music the URL is checked in the "home_audio" preferences rather than in the started
        // intent.
        assertEquals(http + "m.mp3", home.getSharedPreferences("home_audio", 0).getString("path", null));

        Share.tap(list, "v.mp4");
        Intent video = Share.nextStarted();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(http + "v.mp4", video.getDataString());
        assertEquals("video/*", video.getType());

        // another type: copied to the phone and opened there; the copy goes when the viewer closes it
        Share.tap(list, "t.txt");
        openedCopy(home, "t.txt", "text/plain");

        // the same from the documents tab, where the copy is made off the main thread
        home.findViewById(R.id.btn_document).performClick();
        Share.idle();
        Share.tap((ListView) home.findViewById(R.id.list_home_document), "w.doc");
        // peekNextStartedActivity only looks and does not consume, so openedCopy still receives
        // this intent from Share.nextStarted.
        Share.waitFor("the document", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        openedCopy(home, "w.doc", "application/msword");
    }

    /**
     * Takes the next started intent and checks that it views the given MIME type. It checks that
     * the file it points to lies outside Share.ROOT, so it is a phone-side copy, and that the copy
     * holds "content of " plus the name. Finally it checks that Share.viewerClosed removes the
     * copy.
     */
    private static void openedCopy(HomeActivity home, String name, String type) throws Exception {
        Intent view = Share.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(type, view.getType());
        File copy = new File(view.getData().getPath());
        assertFalse(copy.getPath().startsWith(Share.ROOT.getPath()));
        assertEquals("content of " + name, new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
        Share.viewerClosed(home, copy);
        assertFalse(copy.exists());
    }

    /**
     * Sends one Back key-down, then blocks until the status line shows the expected path, because
     * the parent is listed asynchronously.
     */
    private static void back(HomeActivity home, String to) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Share.waitFor("back to " + to, () -> to.equals(Share.status(home)));
    }
}
