/*
 * Tests the download manager against the router's task list. Tasks are added through
 * RouterCommandManager and polled on the router until they reach the wanted state. The manager is
 * then opened from the browser's download button, switched to the router location and driven tab
 * by tab. Each run gets unique names, and tearDown closes the screen and the slow server, clears
 * tasks and deletes every file either test can leave.
 */
package com.elrolia.browser;

import static com.elrolia.browser.BrowserSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.elrolia.model.Batch;
import com.elrolia.model.Reading;
import com.elrolia.model.TransferState;
import com.elrolia.storage.R;
import com.elrolia.ui.browser.BrowserActivity;
import com.elrolia.ui.browser.MainFragmentActivity;
import com.elrolia.ui.browser.NetDownloadManagerActivity;
import com.elrolia.util.RouterCommandManager;
import java.io.File;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The router's download tasks, by tab. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    String name;
    SlowServer slow;
    ActivityController<NetDownloadManagerActivity> screen;

    @Before public void setUp() throws Exception {
        reset();
        clearRouterTasks();
        // nanoTime keeps names unique per run, so leftover tasks or files on the router disk never
        // match this run's lookups.
        name = "dl" + System.nanoTime();
        // The 32 KiB file the finished task downloads from the share.
        shareFile(name + "-done.mp4", 32 * 1024);
        slow = new SlowServer();
    }

    @After public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        slow.close();
        clearRouterTasks();
        new File(SHARE, name + "-done.mp4").delete();
        // Covers both sda1 files: the 10-byte one the second test writes, and the one the router
        // saves for the first test's task, named from its title with the space.
        new File(SHARE, "sda1/" + name + "-done.mp4").delete();
        new File(SHARE, "sda1/" + name + " done.mp4").delete();
    }

    /** A video task onto the router's disk, as the browser's download dialog adds it. */
    public static void addTask(String url, String title) {
        addTask(url, title, 32 * 1024);
    }

    /** The same with the segment's size as the page gave it (0 when unknown). */
    static void addTask(String url, String title, int size) {
        Batch video = new Batch();
        video.setTitle(title);
        Reading segment = new Reading();
        segment.label = url;
        segment.timestamp = size;
        video.items = new ArrayList();
        video.items.add(segment);
        video.setCreatedAt(size);
        assertEquals(0, RouterCommandManager.getInstance().addDownloadTask(video, "/mnt/sda1", 1));
    }

    /** The router's state of the task saving `file` (0 when there is none). */
    static int state(String file) {
        for (Object t : RouterCommandManager.getInstance().getDownloadTasks(1)) {
            if (file.equals(((TransferState) t).getFileName())) return ((TransferState) t).getTotalBytes();
        }
        return 0;
    }

    static ListView page(NetDownloadManagerActivity manager, int index) {
        return ((ViewGroup) manager.findViewById(R.id.pager)).getChildAt(index).findViewById(R.id.page_listview);
    }

    /** The download manager as the browser's download button opens it, loaded. */
    NetDownloadManagerActivity openManager() throws Exception {
        MainFragmentActivity home = home().get();
        tile(home, 0);
        BrowserActivity browser = next(home, BrowserActivity.class);
        browser.findViewById(R.id.net_download_btn).performClick();
        Intent open = shadowOf(browser).getNextStartedActivity();
        screen = Robolectric.buildActivity(NetDownloadManagerActivity.class, open).setup();
        NetDownloadManagerActivity manager = screen.get();
        idleUntil(() -> manager.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return manager;
    }

    @Test
    public void tasksByTabArePausedResumedPlayedAndDeletedWhenChecked() throws Exception {
        String done = name + " done.mp4", run = name + "-run.mp4"; // a name with a space is kept as it is
        addTask("http://127.168.80.1/" + name + "-done.mp4", name + " done");
        // The finished task must reach state 4 before the two slow tasks are added; the first slow
        // one is then awaited at state 3.
        idleUntil(() -> state(done) == 4);
        addTask(slow.url(name + "-run"), name + "-run");
        addTask(slow.url(name + "-wait"), name + "-wait");
        idleUntil(() -> state(run) == 3);

        // from the browser's download button; the phone's own list is empty
        NetDownloadManagerActivity manager = openManager();
        // Before the location changes, the manager shows only the phone's lists, both empty.
        assertEquals(0, manager.downloadingList.size() + manager.finishedList.size());

        // the router's disk as the location
        manager.findViewById(R.id.more_path).performClick();
        // Item 1 picks the router: the label changes and networkType 1 is saved. The wait needs
        // one finished task and two downloading rows.
        shadowOf((ListView) manager.findViewById(R.id.path_listview)).performItemClick(1);
        idleUntil(() -> manager.finishedList.size() == 1 && page(manager, 0).getChildCount() == 2);
        assertEquals("路由器", ((TextView) manager.findViewById(R.id.path_text)).getText().toString());
        assertEquals(1, manager.getSharedPreferences("downloadsp", 0).getInt("networkType", -1));
        ListView downloading = page(manager, 0);
        assertEquals(run, ((TextView) downloading.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // a tap pauses a running task, the next one resumes it
        downloading.getChildAt(0).findViewById(R.id.ll_state).performClick();
        idleUntil(() -> state(run) == 2);
        downloading.getChildAt(0).findViewById(R.id.ll_state).performClick();
        idleUntil(() -> state(run) == 1 || state(run) == 3);

        // a finished video plays from the router
        manager.findViewById(R.id.tab_button1).performClick();
        ListView finished = page(manager, 1);
        idle();
        shadowOf(finished).performItemClick(0);
        Intent play = shadowOf(manager).getNextStartedActivity();
        // The title's space becomes %20 in the play address, under the sda1 folder.
        assertEquals("http://127.168.80.1/sda1/" + name + "%20done.mp4", play.getDataString());
        assertEquals("video/*", play.getType());

        // edit mode checks nothing by itself; the checked task is deleted on the router
        manager.findViewById(R.id.toggle_image).performClick();
        manager.findViewById(R.id.topbar_right).performClick();
        assertEquals("请选择要删除的项", ShadowToast.getTextOfLatestToast());
        // idle lets rows rebind in edit mode before row 0's checkbox is tapped.
        idle();
        finished.getChildAt(0).findViewById(R.id.checked).performClick();
        manager.findViewById(R.id.topbar_right).performClick();
        // The task goes from the router and the row from the list; the two downloading tasks
        // remain and the manager stays open.
        idleUntil(() -> state(done) == 0 && finished.getAdapter().getCount() == 0);
        assertEquals(2, downloading.getAdapter().getCount());
        assertFalse(manager.isFinishing());
    }

    @Test
    public void deletingAFailedDownloadLeavesTheDiskFolder() throws Exception {
        // A 10-byte file in sda1 that deleting the failed task must leave in place.
        File kept = shareFile("sda1/" + name + "-done.mp4", 10);
        String failed = name + "-missing.mp4";
        // Size 0, as for an unknown size; the file is absent on the server, so state 5 is awaited.
        addTask("http://127.168.80.1/" + failed, name + "-missing", 0); // not on the server
        idleUntil(() -> state(failed) == 5);
        NetDownloadManagerActivity manager = openManager();
        manager.findViewById(R.id.more_path).performClick();
        shadowOf((ListView) manager.findViewById(R.id.path_listview)).performItemClick(1);
        ListView downloading = page(manager, 0);
        idleUntil(() -> downloading.getChildCount() == 1);
        manager.findViewById(R.id.toggle_image).performClick();
        idle();
        downloading.getChildAt(0).findViewById(R.id.cb_choose).performClick();
        manager.findViewById(R.id.topbar_right).performClick();
        idleUntil(() -> state(failed) == 0 && downloading.getAdapter().getCount() == 0);
        assertTrue(kept.exists());
    }
}
