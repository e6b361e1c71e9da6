/*
 * Drives the local file screen under Robolectric on the fake phone that LocalTestSupport builds.
 * Each test seeds files and media store rows on the card, opens the screen, and waits for its
 * background load. It then taps tabs, rows, edit-mode buttons and dialogs. Finally it checks the
 * started intents, toasts, queued upload jobs, MainActivity.peers and the media store. screen()
 * has to run before tab(), because a tab's list is only filled once the screen's two static lists
 * have loaded.
 */
package com.elrolia.local;

import static com.elrolia.local.LocalTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import com.elrolia.adapter.SelectableAdapter;
import com.elrolia.model.Route;
import com.elrolia.model.Ticket;
import com.elrolia.model.Track;
import com.elrolia.net.TransferItem;
import com.elrolia.storage.R;
import com.elrolia.ui.GalleryForLocalActivity;
import com.elrolia.ui.LocalFileActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MusicActivity;
import com.elrolia.ui.TaskActivity;
import com.elrolia.util.StoragePaths;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The media tabs, their edit mode, incoming files. */
@RunWith(RobolectricTestRunner.class)
public class MediaTabsTest {
    /**
     * Selection mode is turned off both after the shared setup and after the teardown, so each
     * test starts outside edit mode whatever the previous test left behind.
     */
    @Before public void setUp() throws Exception { LocalTestSupport.setUp(); SelectableAdapter.setSelectionMode(false); }
    @After public void tearDown() throws Exception { LocalTestSupport.tearDown(); SelectableAdapter.setSelectionMode(false); }

    /**
     * Builds and fully sets up the activity, then pumps the main looper until both static lists
     * are non-null. setUp resets them to null, so a non-null value shows that this screen's own
     * load has finished.
     */
    static LocalFileActivity screen() throws Exception {
        LocalFileActivity a = Robolectric.buildActivity(LocalFileActivity.class).setup().get();
        idleUntil(() -> LocalFileActivity.imageList != null && LocalFileActivity.audioList != null);
        return a;
    }

    /** Taps the tab button and waits until its page's list has an adapter. */
    static <T extends AbsListView> T tab(LocalFileActivity a, int button, int list) throws Exception {
        // Right after the tap the page's list may not exist yet or may have no adapter, so this
        // polls for both. The generic return type lets callers take a GridView or a ListView
        // without a cast.
        a.findViewById(button).performClick();
        idleUntil(() -> a.findViewById(list) != null && ((AbsListView) a.findViewById(list)).getAdapter() != null);
        return a.findViewById(list);
    }

    /**
     * Every tab is checked, both its listing and what a tap on its first row starts. Sources
     * differ by kind: images, audio and video come from store rows, and the download folder's clip
     * adds a second video. Documents come only from the card's holl/Documents folder, which has no
     * store row.
     */
    @Test
    public void mediaTabsListStoreRowsAndScannedFiles() throws Exception {
        File photo = picture("DCIM/Camera/tab-photo.png", 64, 48);
        mediaRow("images", photo);
        mediaRow("audio", file("Music/tab-song.mp3", 2048));
        mediaRow("video", file("Movies/tab-clip.mp4", 4096));
        file("holl/download/tab-got.mp4", 1000);
        file("holl/Documents/tab-report.pdf", 300);
        LocalFileActivity a = screen();

        GridView grid = tab(a, R.id.btn_image, R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryForLocalActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(0, gallery.getIntExtra("position", -1));

        ListView videos = tab(a, R.id.btn_video, R.id.list_home_video);
        // Polling is needed because the clip from holl/download joins the list later than the
        // store's own row. The next line shows that a video row was added with the clip's path
        // under StoragePaths.downloadDir.
        idleUntil(() -> videos.getAdapter().getCount() == 2);
        assertEquals(1, mediaRows("video", new File(StoragePaths.downloadDir, "tab-got.mp4").getPath()));
        shadowOf(videos).performItemClick(0);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals("video/*", play.getType());

        ListView music = tab(a, R.id.btn_music, R.id.list_home_music);
        // Track's genre field carries the file name on this screen, and on the document tab
        // Ticket's owner does the same.
        assertEquals("tab-song.mp3", ((Track) music.getAdapter().getItem(0)).getGenre());
        shadowOf(music).performItemClick(0);
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("LocalFileActivity", player.getStringExtra("type"));

        ListView docs = tab(a, R.id.btn_document, R.id.list_home_document);
        assertEquals("tab-report.pdf", ((Ticket) docs.getAdapter().getItem(0)).getOwner());
        shadowOf(docs).performItemClick(0);
        assertEquals("application/pdf", shadowOf(a).getNextStartedActivity().getType());
        // The long-click listener is called directly. The five labels must come in this order, and
        // picking the third one puts the document into MainActivity.peers as a TransferItem.
        docs.getOnItemLongClickListener().onItemLongClick(docs, null, 0, 0);
        assertEquals(Arrays.asList("分享", "上传到路由器", "发送给好友", "文件信息", "删除"), pick("发送给好友"));
        assertEquals("tab-report.pdf", ((TransferItem) MainActivity.peers.get(0)).getName());
    }

    /**
     * Builds the row's view through the adapter and clicks its check box, so no layout pass of the
     * list is needed first.
     */
    static void check(AbsListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.check).performClick();
    }

    /**
     * Covers the music edit mode: share, send to a friend, upload and delete, each acting on the
     * checked rows.
     */
    @Test
    public void editModeSharesSendsUploadsAndDeletesCheckedTracks() throws Exception {
        File a1 = file("Music/edit-a" + tag + ".mp3", 1500), b1 = file("Music/edit-b" + tag + ".mp3", 2500);
        mediaRow("audio", a1);
        mediaRow("audio", b1);
        routerWifi(true);
        LocalFileActivity a = screen();
        ListView music = tab(a, R.id.btn_music, R.id.list_home_music);
        // The test doesn't fix the order of the store rows, so ia is a1's row index and, with two
        // rows, 1 - ia is b1's.
        int ia = a1.getName().equals(((Track) music.getAdapter().getItem(0)).getGenre()) ? 0 : 1;
        View edit = a.findViewById(R.id.btn_exdit);

        // Edit mode swaps layout_switch for the music button group and shows each row's check box.
        edit.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.radio_group_music).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_switch).getVisibility());
        assertEquals(View.VISIBLE, music.getAdapter().getView(0, null, music).findViewById(R.id.check).getVisibility());
        check(music, ia);
        a.findViewById(R.id.r_btn_music_share).performClick();
        // The share button starts a chooser, and its EXTRA_INTENT holds the send intent that
        // carries the file's Uri.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertPath(a1, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // Sending to a friend adds one peer, posts code 2 to the main handler and leaves edit
        // mode. Because of that, edit is pressed and the row checked again before the next action.
        a.findViewById(R.id.r_btn_music_friend).performClick();
        idle();
        assertEquals(1, MainActivity.peers.size());
        assertTrue(mainMessages.contains(2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_switch).getVisibility());   // edit mode left
        edit.performClick();
        check(music, ia);
        a.findViewById(R.id.r_btn_music_download).performClick();
        assertEquals("已加入上传列表", ShadowToast.getTextOfLatestToast());
        // The queued job's URL resolves to the track, and its startedAt holds the file size of
        // 1500 bytes.
        assertPath(a1, job(a1.getName()).getUrl());
        assertEquals(1500, job(a1.getName()).getStartedAt());
        edit.performClick();
        check(music, 1 - ia);
        // The delete needs confirm(), after which b1's file, its list row and its store row are
        // all gone.
        a.findViewById(R.id.r_btn_music_del).performClick();
        confirm();
        assertFalse(b1.exists());
        assertEquals(1, music.getAdapter().getCount());
        assertEquals(0, mediaRows("audio", b1.getPath()));
    }

    /**
     * The choose button selects both videos. The deletion runs behind a ProgressDialog, so the
     * test waits for it to close before checking the list, the files and the store.
     */
    @Test
    public void videoDeleteRunsBehindProgressDialog() throws Exception {
        File v1 = file("Movies/del-1.mp4", 10), v2 = file("Movies/del-2.mp4", 10);
        mediaRow("video", v1);
        mediaRow("video", v2);
        LocalFileActivity a = screen();
        ListView videos = tab(a, R.id.btn_video, R.id.list_home_video);
        idleUntil(() -> videos.getAdapter().getCount() == 2);
        a.findViewById(R.id.btn_exdit).performClick();
        a.findViewById(R.id.r_btn_video_choose).performClick();
        a.findViewById(R.id.r_btn_video_del).performClick();
        confirm();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        idleUntil(() -> !progress.isShowing());
        assertEquals(0, videos.getAdapter().getCount());
        assertFalse(v1.exists() || v2.exists());
        assertEquals(0, mediaRows("video", v1.getPath()) + mediaRows("video", v2.getPath()));
    }

    /**
     * 21 image rows are one past the batch cap of 20. A file with the dup track's name already
     * sits in the share's Musics folder, so the upload asks before it queues anything.
     */
    @Test
    public void batchRulesEmptySelectionCapOfTwentyAndNamesOnTheShare() throws Exception {
        for (int i = 0; i < 21; i++) {
            mediaRow("images", file("DCIM/cap-" + i + ".jpg", 10));
        }
        String onShare = "dup-" + tag + ".mp3";
        File shared = new File(SHARE, "Musics/" + onShare);
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), new byte[3]);
        mediaRow("audio", file("Music/" + onShare, 30));
        mediaRow("audio", file("Music/new-one" + tag + ".mp3", 40));
        routerWifi(true);
        try {
            LocalFileActivity a = screen();
            ListView music = tab(a, R.id.btn_music, R.id.list_home_music);
            a.findViewById(R.id.btn_exdit).performClick();
            // Each batch button with nothing checked shows the same toast. The toasts are reset
            // before each click so the check reads this click's toast and not an earlier one.
            for (int id : new int[] {R.id.r_btn_music_download, R.id.r_btn_music_share, R.id.r_btn_music_friend}) {
                ShadowToast.reset();
                a.findViewById(id).performClick();
                assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast());
            }
            // Delete with an empty selection also only toasts, and no dialog is opened.
            a.findViewById(R.id.r_btn_music_del).performClick();
            assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
            // Choose selects both tracks. Share accepts a single file, so it refuses with a toast.
            a.findViewById(R.id.r_btn_music_choose).performClick();
            a.findViewById(R.id.r_btn_music_share).performClick();
            assertEquals("一次只能分享一个文件", ShadowToast.getTextOfLatestToast());
            a.findViewById(R.id.r_btn_music_download).performClick();
            // The dialog's message starts with the clashing name and a newline, and nothing is
            // queued until confirm(), which then queues both tracks.
            AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(shadowOf(asked).getMessage().toString().startsWith(onShare + "\n"));
            assertTrue(TaskActivity.runningTasks.isEmpty());
            confirm();
            assertNotNull(job(onShare));
            assertNotNull(job("new-one" + tag + ".mp3"));

            GridView grid = tab(a, R.id.btn_image, R.id.gridView);
            a.findViewById(R.id.btn_exdit).performClick();
            // With all 21 images chosen, the upload refuses with the cap toast and queues none, so
            // the count stays at the two tracks. Sending to friends instead keeps the first 20 and
            // toasts.
            a.findViewById(R.id.r_btn_image_choose).performClick();
            a.findViewById(R.id.r_btn_image_download).performClick();
            assertEquals("一次最多上传20个文件", ShadowToast.getTextOfLatestToast());
            assertEquals(2, TaskActivity.runningTasks.size());
            a.findViewById(R.id.r_btn_image_friend).performClick();
            assertEquals("一次最多发送20个文件", ShadowToast.getTextOfLatestToast());
            assertEquals(20, MainActivity.peers.size());
        } finally {
            // Removes the pre-made share file even when an assertion fails before it is queued as
            // a job, since tearDown only cleans the share files of queued jobs.
            shared.delete();
        }
    }

    /**
     * Each Ticket posted to LocalFileActivity.handler carries the file name in owner, the path in
     * title and the size as a decimal string in status. It lands in the list for its extension and
     * gets a store row.
     */
    @Test
    public void incomingFilesReachTheirLists() throws Exception {
        LocalFileActivity a = screen();
        // The messages add to lists that already exist, so the video list's adapter must be in
        // place before they are sent.
        idleUntil(() -> ((ListView) a.findViewById(R.id.list_home_video)).getAdapter() != null);
        String[] names = {"in-song.mp3", "in-clip.mp4", "in-pic.png", "in-paper.pdf"};
        for (String name : names) {
            File f = file("holl/download/" + name, 700);
            Ticket ticket = new Ticket();      // as the download worker and the friend receiver post it
            ticket.setOwner(name);
            ticket.setTitle(f.getPath());
            ticket.setStatus("700");
            Message msg = new Message();
            msg.obj = ticket;
            LocalFileActivity.handler.sendMessage(msg);
        }
        // A single idle delivers all four queued messages.
        idle();
        ListView videos = a.findViewById(R.id.list_home_video);
        assertEquals("in-clip.mp4", ((Route) videos.getAdapter().getItem(0)).getDestination());
        assertEquals("in-song.mp3", ((Track) tab(a, R.id.btn_music, R.id.list_home_music).getAdapter().getItem(0)).getGenre());
        assertEquals(1, tab(a, R.id.btn_image, R.id.gridView).getAdapter().getCount());
        assertEquals("in-paper.pdf", ((Ticket) tab(a, R.id.btn_document, R.id.list_home_document).getAdapter().getItem(0)).getOwner());
        for (String table : new String[] {"audio", "video", "images"}) {
            // A null path counts the whole table, and setUp starts every table empty, so each kind
            // holds exactly one row.
            assertEquals(table, 1, mediaRows(table, null));
        }

        // 2147483648 is 2^31, one past Integer.MAX_VALUE. The file itself has only 700 bytes, so
        // the size comes from status, and the check below shows it is kept as a long rather than
        // wrapped to a negative int.
        Ticket film = new Ticket();             // a video of 2 GiB, past what an int holds
        film.setOwner("in-film.mp4");
        film.setTitle(file("holl/download/in-film.mp4", 700).getPath());
        film.setStatus("2147483648");
        Message msg = new Message();
        msg.obj = film;
        LocalFileActivity.handler.sendMessage(msg);
        idle();
        Route first = (Route) tab(a, R.id.btn_video, R.id.list_home_video).getAdapter().getItem(0);
        assertEquals("in-film.mp4", first.getDestination());
        assertEquals(2147483648L, first.getDistanceKm());
    }
}
