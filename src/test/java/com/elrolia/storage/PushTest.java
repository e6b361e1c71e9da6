package com.elrolia.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import com.elrolia.service.PushService;
import com.elrolia.ui.HomeActivity;
import com.elrolia.ui.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 21: the router's pushes (PushService on port 7888) keep the storage lists current and become broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private File dir;

    @Before
    public void setUp() {
        Share.reset();
    }

    @After
    public void tearDown() {
        Share.delete(dir);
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
        Robolectric.buildService(PushService.class, started).create();
        home.findViewById(R.id.btn_video).performClick();
        Share.idle();
        ListView videos = (ListView) home.findViewById(R.id.list_home_video);
        String mnt = "/mnt/sda1/" + dir.getName() + "/";

        // a file written on the share (told again until PushService has connected)
        Files.write(new File(dir, "new.mp4").toPath(), new byte[] { 1, 2, 3 });
        for (int i = 0; i < 20 && !Share.rows(videos).contains("new.mp4"); i++) {
            Share.push(event("CLOSE_WRITE", 1, mnt + "new.mp4", null));
            Thread.sleep(250);
            Share.idle();
        }
        assertEquals("new.mp4", Share.rows(videos).get(0));

        // a download finished on the router: its temporary file is renamed
        Files.write(new File(dir, "got.mp4").toPath(), new byte[] { 4 });
        Share.push(event("MOVE", 1, mnt + "got.mp4.hldw", mnt + "got.mp4"));
        Share.waitFor("the moved file", () -> Share.rows(videos).contains("got.mp4"));

        // a file deleted on the share
        new File(dir, "old.mp4").delete();
        Share.push(event("DELETE", 1, mnt + "old.mp4", null));
        Share.waitFor("the deleted file gone", () -> !Share.rows(videos).contains("old.mp4"));
        assertTrue(Share.rows(videos).contains("new.mp4"));

        // a folder deleted on the share: all its rows go
        Share.delete(new File(dir, "clips"));
        Share.push(event("DELETE", 0, mnt + "clips", null));
        Share.waitFor("the folder's files gone", () -> !Share.rows(videos).contains("c1.mp4"));
        assertFalse(Share.rows(videos).contains("c2.mp4"));

        // a disk mounted: everything is read again
        Files.write(new File(dir, "quiet.mp4").toPath(), new byte[] { 5 });
        Share.push(event("MOUNT", 1, "/mnt/sda1", null));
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

    private static String event(String action, int code, String from, String to) {
        return "<MSG_INF code=\"19\" index=\"19\"><MSG code=\"" + code + "\"><ACTION>" + action + "</ACTION><URL_FROM>"
                + from + "</URL_FROM>" + (to == null ? "" : "<URL_TO>" + to + "</URL_TO>") + "</MSG></MSG_INF>";
    }

    private static Intent broadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }
}
