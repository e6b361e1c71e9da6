/*
 * Covers the remote (WAN) session started from the Me tab, and a browser video sent to the router
 * or the phone. The remote tests post the not-on-LAN result to the Me tab's handler and check
 * whether a stored router key leads to a session. The download tests build a router disk in a temp
 * directory and run the storage chooser dialog from the browser. They then check the toasts and
 * the router's download task list, and the share directory is removed after each test.
 */
package com.elrolia.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.elrolia.dialog.StorageChooserDialog;
import com.elrolia.model.Batch;
import com.elrolia.model.Reading;
import com.elrolia.model.TransferState;
import com.elrolia.storage.R;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.MyRouterActivity;
import com.elrolia.ui.browser.BrowserActivity;
import com.elrolia.util.RouterCommandManager;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The remote (WAN) session from the Me tab; a video sent to the router's downloader. */
public class RemoteTest extends RouterTestBase {

    private MeActivity meOffTheRouterLan() {
        MeActivity me = open(MeActivity.class);
        // what the router row's Wi-Fi check reports when the phone is not on the router's LAN
        Message.obtain(MeActivity.uiHandler, 5, -2, 0).sendToTarget();
        return me;
    }

    @Test
    public void remoteSessionConnectsWithTheStoredRouterKey() {
        // Opening the router panel stores the router key in remoteRouter_pref; the next test skips
        // this step and its session is refused.
        Robolectric.buildActivity(MyRouterActivity.class).setup();
        waitFor("router key stored", () -> app.getSharedPreferences("remoteRouter_pref", 0).contains("remote_sn"));
        MeActivity me = meOffTheRouterLan();
        waitForToast(str(R.string.connection_success));
        assertEquals("RT20140801000123_001A2B3C4D5E", MeActivity.currentRoute);
        // Wan mode 2 is the remote session and 1 is the LAN mode the app returns to after the link
        // drops.
        assertEquals(2, RouterCommandManager.getInstance().getWanMode());
        waitFor("remote badge", () -> visibility(me, R.id.txt_badge) == View.VISIBLE);
        // the link drops: the Me tab's poll returns the app to the LAN mode
        RouterCommandManager.quitWan();
        waitFor("link reset", () -> MeActivity.currentRoute.isEmpty());
        waitFor("LAN mode", () -> RouterCommandManager.getInstance().getWanMode() == 1);
        assertEquals(View.GONE, visibility(me, R.id.txt_badge));
    }

    @Test
    public void remoteSessionForAnUnknownRouterIsRefused() {
        meOffTheRouterLan();
        waitForToast(str(R.string.error_create_wan_match));
        assertEquals("", MeActivity.currentRoute);
        // The refused session leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private File share;

    @After
    public void removeShare() {
        // File.delete removes only empty directories, so sda1 goes first and then the share.
        if (share != null) {
            new File(share, "sda1").delete();
            share.delete();
        }
    }

    /**
     * Without the sda1 folder the router reports its path as missing.
     */
    private void routerDisk(boolean withPartition) throws Exception {
        share = Files.createTempDirectory("router-share").toFile();
        if (withPartition) {
            new File(share, "sda1").mkdirs();
        }
        System.setProperty("router.share", share.getPath());
    }

    /**
     * Builds a video with one stream whose label is its url; the size is stored through
     * setCreatedAt.
     */
    private static Batch video(long size) {
        Batch video = new Batch();
        video.setTitle("Clip");
        video.setOwner("HD");
        video.setCreatedAt(size);
        Reading stream = new Reading();
        stream.label = "http://127.0.0.1:9/clip.mp4";
        video.items = new ArrayList();
        video.items.add(stream);
        return video;
    }

    /** From the browser's video grab: chooser, settings, target row (0 phone, 1 router), the video, confirm. */
    private ImageView send(int target, Batch item) {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/")).setup().get();
        ImageView badge = browser.findViewById(R.id.net_download_badge);
        List<Batch> videos = new ArrayList<>();
        videos.add(item);
        new StorageChooserDialog(browser, badge, browser.getSharedPreferences("downloadsp", 0), videos, "Clip",
                "http://127.0.0.1/clip").show();
        click(ShadowDialog.getLatestDialog(), R.id.layout_download_settings);
        Dialog settings = ShadowDialog.getLatestDialog();
        click(settings, R.id.layout_expand);
        ((ListView) view(settings, R.id.listview_router)).performItemClick(null, target, target);
        ((ListView) view(settings, R.id.listview_media)).performItemClick(null, 0, 0);
        click(settings, R.id.btn_download_confirm);
        return badge;
    }

    @Test
    public void videoIsQueuedOnTheRouterDisk() throws Exception {
        routerDisk(true);
        // 5 << 20 is 5,242,880 bytes.
        ImageView badge = send(1, video(5 << 20));
        waitForToast("添加成功");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertTrue(MeActivity.menuVisibility.containsKey("netDownload"));
        List tasks = RouterCommandManager.getInstance().getDownloadTasks(1);
        assertEquals(1, tasks.size());
        TransferState task = (TransferState) tasks.get(0);
        // The task's error field holds its target directory, /mnt/sda1.
        assertEquals("Clip.mp4 /mnt/sda1", task.getFileName() + " " + task.getError());
    }

    @Test
    public void routerRefusalsHaveTheirOwnMessages() throws Exception {
        routerDisk(false);
        send(1, video(5 << 20));
        waitForToast("添加失败,路由器路径不存在!");
        // Long.MAX_VALUE bytes cannot fit, so the phone target is refused for space.
        send(0, video(Long.MAX_VALUE));
        waitForToast("添加失败,手机空间不足!");
        new File(share, "sda1").mkdirs();
        // Forty-five queued tasks fill the router's list, so one more is refused and the count
        // stays 45.
        for (int i = 0; i < 45; i++) {
            RouterCommandManager.getInstance().addDownloadTask(video(5 << 20), "/mnt/sda1", 1);
        }
        send(1, video(5 << 20));
        waitForToast("添加任务数已达上限,请到我的影视下载页面手动删除已下载或者还没开始下载的任务");
        assertEquals(45, RouterCommandManager.getInstance().getDownloadTasks(1).size());
    }
}
