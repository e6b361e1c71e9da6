package com.elrolia.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import com.elrolia.browser.DownloadsTest;
import com.elrolia.service.PushService;
import com.elrolia.ui.HomeActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.util.SmbHelper;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The router's pushes (PushService on port 7888) keep the storage lists current and become broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ShareTest {
    private String got;

    @After
    public void tearDown() {
        if (got != null) {
            new File(Share.ROOT, "sda1/" + got + ".mp4").delete();
        }
    }

    @Test
    public void routerPushesUpdateTheListsAndBroadcast() throws Exception {
        dir = Share.folder("push" + System.nanoTime(), "old.mp4", "clips/c1.mp4", "clips/c2.mp4");
        Context app = RuntimeEnvironment.getApplication();
        // the program's own task is in front
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        HomeActivity home = Share.openStorageTab();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!PushService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // the storage screen left once stopped the service; it starts again and still hears the router
        Robolectric.buildService(PushService.class, started).create().destroy();
        Robolectric.buildService(PushService.class, started).create();
        home.findViewById(R.id.btn_video).performClick();
        Share.idle();
        ListView videos = (ListView) home.findViewById(R.id.list_home_video);

        // a file written on the share (written again until PushService has connected)
        for (int i = 0; i < 20 && !Share.rows(videos).contains("new.mp4"); i++) {
            Files.write(new File(dir, "new.mp4").toPath(), new byte[] { 1, 2, 3 });
            Thread.sleep(500);
            Share.idle();
        }
        assertEquals("new.mp4", Share.rows(videos).get(0));

        // the router's downloader finished a file: it moves its .hldw file to the name
        got = "got" + System.nanoTime();
        DownloadsTest.addTask(SmbHelper.HTTP_ROOT + "sda1/" + dir.getName() + "/old.mp4", got);
        Share.waitFor("the downloaded file", () -> Share.rows(videos).contains(got + ".mp4"));

        // a file deleted through the app, from the all-files list: the video list loses it by the push
        home.findViewById(R.id.btn_all).performClick();
        ListView all = Share.browseTo(home, dir);
        Share.menu(all, "old.mp4", Share.text(R.string.btn_del));
        Share.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(dir, "old.mp4").exists());
        Share.waitFor("the deleted file gone", () -> !Share.rows(videos).contains("old.mp4"));
        assertTrue(Share.rows(videos).contains("new.mp4"));

        // a folder deleted on the share: all its rows go
        Share.delete(new File(dir, "clips"));
        Share.waitFor("the folder's files gone", () -> !Share.rows(videos).contains("c1.mp4"));
        assertFalse(Share.rows(videos).contains("c2.mp4"));

        // a disk mounted: everything is read again, also a file the router did not announce (a .hldw file renamed
        // without its downloader's move)
        File quiet = new File(dir, "quiet.mp4.hldw");
        Files.write(quiet.toPath(), new byte[] { 5 });
        Thread.sleep(500);
        Files.move(quiet.toPath(), new File(dir, "quiet.mp4").toPath());
        Thread.sleep(500);
        Share.idle();
        assertFalse(Share.rows(videos).contains("quiet.mp4"));
        Share.push("<MSG_INF code=\"19\" index=\"19\"><MSG code=\"1\"><ACTION>MOUNT</ACTION><URL_FROM>/mnt/sda1</URL_FROM></MSG></MSG_INF>");
        Share.waitFor("the rescan", () -> Share.rows(videos).contains("quiet.mp4") && HomeActivity.canEdit);

        // the router's format progress and WAN dial status become broadcasts
        Share.push("<MSG_INF code=\"700\" index=\"700\"><STATE>0</STATE><CODE>2</CODE></MSG_INF>");
        Share.push("<MSG_INF code=\"401\" index=\"401\"><STATUS>0</STATUS><CODE>0</CODE></MSG_INF>");
        Share.waitFor("the broadcasts", () -> broadcast("com.elrolia.ui.format.driver") != null
                && broadcast("com.elrolia.ui.wansettingactivity") != null);
        Intent format = broadcast("com.elrolia.ui.format.driver");
        assertEquals("0", format.getStringExtra("state"));
        assertEquals("2", format.getStringExtra("code"));
        assertEquals("0", broadcast("com.elrolia.ui.wansettingactivity").getStringExtra("dialStatus"));
    }

    private static Intent broadcast(String action) {
        // a copy (a synchronized one): the service's reader thread sends while this looks
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent.toArray(new Intent[0])) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }
}
