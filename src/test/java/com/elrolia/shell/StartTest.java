/*
 * Tests the splash screen's two start paths and the guide. On the first run the splash starts the
 * transfer service and opens the guide. On later runs it checks for an update through
 * Shell.UpdateServer, which sets the JVM HTTP proxy so the request is answered with given XML.
 * Depending on the answer, the splash opens the main screen, or offers an update that is
 * downloaded to external storage and handed to the installer. The update check and its results run
 * on other threads, so the tests poll with Shell.waitFor and collect started intents across polls.
 * The guide tests check that finishing its pager, by button or by swipe, clears the first-run flag
 * and opens the main screen.
 */
package com.elrolia.shell;

import static com.elrolia.shell.Shell.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import com.elrolia.service.UpDownThreadService;
import com.elrolia.storage.R;
import com.elrolia.ui.GuideActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.SplashActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The start (first run, update check) and the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Shell.reset();
    }

    @After
    public void tearDown() {
        Shell.reset();
    }

    private static void later() {
        // Storing isFirstIn as false makes the splash take the later-run path with the update
        // check instead of the guide.
        app().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
    }

    private static String updateXml(int versionCode, String url) {
        // Builds the update document the splash parses. In the tests below, versionCode 1 leads to
        // no offer and 2 leads to the offer, whose message shows the version and desc.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><update><name>holl_smart</name><version>2.0</version>"
                + "<versionCode>" + versionCode + "</versionCode><desc>修复问题</desc><url>" + url + "</url></update>";
    }

    @Test
    public void firstRunStartsServiceAndOpensGuide() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Shell.idle();
        assertEquals(UpDownThreadService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        List<Intent> started = Shell.started();
        assertEquals(1, Shell.count(started, GuideActivity.class));
        assertEquals(0, Shell.count(started, MainActivity.class));
        assertTrue(splash.isFinishing());
    }

    /** No newer version on the server, or no server at all: the main screen opens exactly once. */
    @Test
    public void laterRunWithoutUpdateOpensMainOnce() throws Exception {
        later();
        try (Shell.UpdateServer server = new Shell.UpdateServer(updateXml(1, "http://127.0.0.1/x.apk"))) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            List<Intent> started = new ArrayList<>();
            // the check's own thread starts the main screen, then finishes the splash screen
            assertTrue(Shell.waitFor(() -> {
                // Shell.started drains the intent queue on each call, so intents are gathered
                // across polls before being counted.
                started.addAll(Shell.started());
                return Shell.count(started, MainActivity.class) > 0 && splash.isFinishing();
            }));
            // The request line carries the absolute update URL, which is the form an HTTP GET
            // takes when it is sent through a proxy.
            assertEquals("GET http://update.example/APP/android/app_update.xml HTTP/1.1", server.requests.get(0));
            assertTrue(splash.isFinishing());
        }
        // an update file cut short offers nothing over the main screen
        String broken = updateXml(2, "http://127.0.0.1/x.apk");
        // The document is cut off before the closing desc tag, so it cannot be parsed, and the
        // splash must fall back to the main screen without a dialog.
        try (Shell.UpdateServer server = new Shell.UpdateServer(broken.substring(0, broken.indexOf("</desc>")))) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            List<Intent> started = new ArrayList<>();
            assertTrue(Shell.waitFor(() -> {
                started.addAll(Shell.started());
                return Shell.count(started, MainActivity.class) > 0 && splash.isFinishing();
            }));
            // Gives a late dialog time to appear before asserting that none did.
            Thread.sleep(300);
            Shell.idle();
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        }
        // no server: update.example does not resolve; the failed check and the 3 s timer both end here
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<Intent> started = new ArrayList<>();
        // 45 rounds of 100 ms sleep come to about 4.5 s, past the 3 s timer. The count of exactly
        // 1 shows the failed check and the timer do not both open the main screen.
        for (int i = 0; i < 45; i++) { // past the 3 s timer
            Shell.idle();
            started.addAll(Shell.started());
            Thread.sleep(100);
        }
        assertEquals(1, Shell.count(started, MainActivity.class));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionAsksDownloadsAndInstalls() throws Exception {
        later();
        String host = System.getProperty("router.host", "127.168.80.1");
        String name = "shell-update-" + System.nanoTime() + ".apk";
        File served = new File("/tmp/router-share", name);
        // Byte i holds i mod 256, so a dropped or reordered chunk of the 100,000-byte download
        // would break the byte comparison below.
        byte[] apk = new byte[100_000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        Files.write(served.toPath(), apk);
        File target = new File(Environment.getExternalStorageDirectory(), "holl/holl_smart.apk");
        target.getParentFile().mkdirs(); // the app's folder, made on the first run's main screen
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (Shell.UpdateServer server = new Shell.UpdateServer(updateXml(2, "http://" + host + "/" + name))) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(Shell.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("升级提醒", shadowOf(dialog).getTitle().toString());
            assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0"));
            assertTrue(shadowOf(dialog).getMessage().toString().contains("修复问题"));
            // Finding a newer version also puts a seting key into MeActivity.menuVisibility.
            assertTrue(MeActivity.menuVisibility.containsKey("seting"));

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Shell.idle();
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            List<Intent> started = new ArrayList<>();
            // addAll returns true once an intent has arrived, so the wait ends at the first
            // started activity, the installer.
            assertTrue(Shell.waitFor(() -> started.addAll(Shell.started())));
            Intent install = started.get(0);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The downloaded file is handed to the installer from holl/holl_smart.apk on external
            // storage, with its contents matching the served file byte for byte.
            assertEquals(target.getAbsolutePath(), install.getData().getPath());
            assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(target.toPath())));
            assertEquals(100, progress.getProgress());
            // Accepting the update opens no main screen, though the splash still finishes.
            assertEquals(0, Shell.count(started, MainActivity.class));
            assertTrue(splash.isFinishing());

            // "later": the main screen instead
            SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Waits for a new offer dialog, one that is neither the first dialog nor the progress
            // dialog, before pressing its negative button.
            assertTrue(Shell.waitFor(() -> ShadowDialog.getLatestDialog() != dialog
                    && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Shell.idle();
            assertEquals(1, Shell.count(Shell.started(), MainActivity.class));
            assertTrue(again.isFinishing());
        } finally {
            served.delete();
        }
    }

    @Test
    public void guideDoneOpensMainAndClearsFirstRun() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        // Six pages. Index 5 holds the done button, and index 4 is the last page before it.
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(5, false);
        Shell.idle();
        View done = pager.findViewById(R.id.btnDone);
        assertNotNull(done);
        done.performClick();
        // Done stores isFirstIn as false, opens the main screen once and finishes the guide.
        assertFalse(app().getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
        assertEquals(1, Shell.count(Shell.started(), MainActivity.class));
        assertTrue(guide.isFinishing());

        // swiping on from the last real page does the same
        app().getSharedPreferences("first_pref", 0).edit().clear().commit();
        GuideActivity swiped = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager2 = swiped.findViewById(R.id.guide_pager);
        pager2.setCurrentItem(4, false);
        Shell.idle();
        long t = SystemClock.uptimeMillis();
        pager2.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // A leftward drag from x=300 to 100 in ten moves of 20 px, spread over 200 ms. No
        // ACTION_UP is sent, so the moves alone must end the guide.
        for (int x = 280; x >= 100; x -= 20) {
            pager2.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        assertFalse(app().getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
        assertEquals(1, Shell.count(Shell.started(), MainActivity.class));
        assertTrue(swiped.isFinishing());
    }
}
