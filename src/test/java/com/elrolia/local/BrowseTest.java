/*
 * Exercises LocalFileActivity over the storage reached through mountLink. It checks the storage
 * entry and its size, moving into folders and back, what each file type opens, and each long-press
 * action on files and folders. LocalTestSupport's setUp and tearDown wrap every test. Files are
 * made with file(path, size) relative to that storage, and browse() repeats the clicks a user
 * makes to reach a folder. Actions are picked by their menu label through contextMenu, so the
 * labels and their order are checked as well.
 */
package com.elrolia.local;

import static com.elrolia.local.LocalTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.elrolia.dialog.ExitConfirmDialog;
import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.net.TransferItem;
import com.elrolia.storage.R;
import com.elrolia.ui.ImageViewActivity;
import com.elrolia.ui.LocalFileActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MusicActivity;
import com.elrolia.ui.TaskActivity;
import java.io.File;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The files tab browses phone storage; a file's long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before public void setUp() throws Exception { LocalTestSupport.setUp(); }
    @After public void tearDown() throws Exception { LocalTestSupport.tearDown(); }

    /**
     * Returns the index of the row whose Ticket owner equals the name, or -1 when none does. The
     * removal checks assert that -1.
     */
    static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Ticket) list.getAdapter().getItem(i)).getOwner())) return i;
        }
        return -1;
    }

    static void open(ListView list, String name) {
        int position = row(list, name);
        // Asserting first makes a missing row fail with its name, instead of clicking position -1.
        assertTrue(name + " listed", position >= 0);
        shadowOf(list).performItemClick(position);
    }

    /**
     * Each call sends a back key down to the activity and climbs one level. At the storage list it
     * raises the exit dialog.
     */
    static void back(LocalFileActivity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The file browser at the card's folder "dir", as the user reaches it (storages, card, folder). */
    static LocalFileActivity browse(String dir) {
        // The activity is built on its own here. The first test reaches it through MainActivity's
        // tab instead.
        LocalFileActivity a = Robolectric.buildActivity(LocalFileActivity.class).setup().get();
        a.findViewById(R.id.btn_all).performClick();
        // One ListView, list_home_all, is reused for every level, so the same reference stays
        // valid after each open.
        ListView list = a.findViewById(R.id.list_home_all);
        open(list, mountLink.getName());
        open(list, dir);
        return a;
    }

    @Test
    public void filesTabBrowsesStorageAndOpensByType() throws Exception {
        file("Pictures/p1.jpg", 100);
        file("Pictures/song.mp3", 300);
        file("Pictures/clip.mp4", 200);
        file("Pictures/memo.txt", 20);
        file("Pictures/list.m3u8", 10);
        // The StatFs stats for the mount path are 1000 total blocks, 400 free and 400 available.
        ShadowStatFs.registerStats(mountLink.getPath(), 1000, 400, 400);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        MainActivity.fileRadio.performClick();
        idle();
        // Inside MainActivity the file tab is an embedded activity, so it is fetched from the
        // LocalActivityManager.
        LocalFileActivity a = (LocalFileActivity) main.getLocalActivityManager().getCurrentActivity();
        a.findViewById(R.id.btn_all).performClick();
        ListView list = a.findViewById(R.id.list_home_all);
        TextView title = a.findViewById(R.id.tv_title);
        Ticket card = (Ticket) list.getAdapter().getItem(row(list, mountLink.getName()));
        // 1000 blocks × 4096 bytes = 4,096,000 bytes, and ÷ 1,048,576 that is 3.906, shown as
        // 3.91MB. Only the suffix is checked, and the message prints the whole status on failure.
        assertTrue(card.getStatus(), card.getStatus().endsWith("3.91MB"));   // total: 1000 blocks of 4 KB

        open(list, mountLink.getName());
        // The title is the path from the card's name downward, joined with slashes.
        assertEquals("/" + mountLink.getName(), title.getText().toString());
        open(list, "Pictures");
        assertEquals("/" + mountLink.getName() + "/Pictures", title.getText().toString());
        // Pictures holds exactly the five files made above.
        assertEquals(5, list.getAdapter().getCount());

        open(list, "p1.jpg");
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("path").endsWith("/Pictures/p1.jpg"));
        open(list, "song.mp3");
        Intent music = shadowOf(a).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), music.getComponent().getClassName());
        assertEquals("Local_catalogue", music.getStringExtra("type"));
        // Audio passes its path through the local_audio shared preferences rather than the intent.
        assertTrue(app().getSharedPreferences("local_audio", 0).getString("path", "").endsWith("/Pictures/song.mp3"));
        open(list, "clip.mp4");
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        open(list, "memo.txt");
        assertEquals("text/plain", shadowOf(a).getNextStartedActivity().getType());
        open(list, "list.m3u8"); // a playlist file, not a playlist folder, opens as itself
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("/Pictures/list.m3u8"));

        // Each back goes one level up, from Pictures to the card, then to the storage list, then
        // to the exit confirmation.
        back(a);
        assertEquals("/" + mountLink.getName(), title.getText().toString());
        assertTrue(row(list, "Pictures") >= 0);
        back(a);
        assertTrue(row(list, mountLink.getName()) >= 0);
        back(a);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitConfirmDialog);
    }

    @Test
    public void contextMenuSharesCopiesSendsShowsDeletesRenames() throws Exception {
        File f = file("Docs/menu-a.txt", 1234);
        File g = file("Docs/menu-b.txt", 10);
        LocalFileActivity a = browse("Docs");
        ListView list = a.findViewById(R.id.list_home_all);

        // The returned labels give the full menu in order. The share entry is the one chosen.
        assertEquals(Arrays.asList("分享", "上传到路由器", "发送给好友", "文件信息", "删除", "重命名"),
                contextMenu(list, row(list, "menu-a.txt"), "分享"));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Sharing wraps an ACTION_SEND in a chooser, with the file as EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertPath(f, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        routerWifi(false);
        // With no router Wi-Fi, upload only shows a toast and queues no task.
        contextMenu(list, row(list, "menu-a.txt"), "上传到路由器");
        assertEquals("未连接路由器", ShadowToast.getTextOfLatestToast());
        assertTrue(TaskActivity.runningTasks.isEmpty());
        routerWifi(true);
        contextMenu(list, row(list, "menu-a.txt"), "上传到路由器");
        Job job = job("menu-a.txt");
        assertPath(f, job.getUrl());
        // The job's url is the file's path, and its getStartedAt equals the 1234 bytes given to
        // file().
        assertEquals(1234, job.getStartedAt());

        contextMenu(list, row(list, "menu-a.txt"), "发送给好友");
        assertEquals(1, MainActivity.peers.size());
        // Sending to a friend queues one TransferItem in MainActivity.peers, carrying the file's
        // path.
        assertPath(f, ((TransferItem) MainActivity.peers.get(0)).getPath());
        assertTrue(mainMessages.contains(2));

        contextMenu(list, row(list, "menu-a.txt"), "文件信息");
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("menu-a.txt", ((TextView) info.findViewById(R.id.file_name)).getText().toString());

        contextMenu(list, row(list, "menu-b.txt"), "删除");
        confirm();
        // Deletion waits for confirm(). The row then disappears without reopening the folder.
        assertFalse(g.exists());
        assertEquals(-1, row(list, "menu-b.txt"));

        contextMenu(list, row(list, "menu-a.txt"), "重命名");
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.newFileName)).setText("menu-c.txt");
        confirm();
        assertFalse(f.exists());
        assertTrue(new File(f.getParentFile(), "menu-c.txt").exists());
        // The renamed row is found by its new name, which shows the list refreshed, and deleting
        // it removes the renamed file.
        int renamed = row(list, "menu-c.txt");
        contextMenu(list, renamed, "删除");
        confirm();
        assertFalse(new File(f.getParentFile(), "menu-c.txt").exists());
    }

    @Test
    public void contextMenuRefusesFoldersAndQueuedNames() throws Exception {
        file("Top/Inner/x.txt", 5);
        file("Top/dup.txt", 5);
        routerWifi(true);
        LocalFileActivity a = browse("Top");
        ListView list = a.findViewById(R.id.list_home_all);
        int folder = row(list, "Inner");
        // On a folder, upload and delete show toasts and leave its contents in place. Send to
        // friend adds nothing, and no task is queued.
        contextMenu(list, folder, "上传到路由器");
        assertEquals("不能上传文件夹", ShadowToast.getTextOfLatestToast());
        contextMenu(list, folder, "删除");
        assertEquals("不能删除文件夹", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(storage, "Top/Inner/x.txt").exists());
        contextMenu(list, folder, "发送给好友");
        assertTrue(MainActivity.peers.isEmpty());
        assertTrue(TaskActivity.runningTasks.isEmpty());

        contextMenu(list, row(list, "dup.txt"), "上传到路由器");
        // Uploading the same file twice is refused the second time with a toast, leaving one task.
        contextMenu(list, row(list, "dup.txt"), "上传到路由器");
        assertEquals("任务已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TaskActivity.runningTasks.size());
    }
}
