/*
 * Tests the app's crash handling, started through Shell.main. crash throws from a fresh thread so
 * the uncaught-exception path runs. The first test checks the log entry in
 * StoragePaths.hollRootDir, waits for the crash dialog built on its own thread, presses its
 * button, and checks for a restart alarm targeting MainActivity, the main screen finishing and the
 * process being killed. The second test checks that the log is cleared by the age of its first
 * timestamp. Shell and ShadowProcess are reset around each test, and the dialog thread's looper is
 * quit.
 */
package com.elrolia.shell;

import static com.elrolia.shell.Shell.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import com.elrolia.ui.MainActivity;
import com.elrolia.util.StoragePaths;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/** An uncaught exception is logged, the crash dialog shows, and its button schedules the restart. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {

    @Before
    public void setUp() {
        Shell.reset();
    }

    @After
    public void tearDown() {
        Shell.reset();
        ShadowProcess.reset();
        // Quitting the crash dialog thread's looper lets that thread end; the main looper is left
        // alone.
        for (Looper looper : ShadowLooper.getAllLoopers()) { // the crash dialog's own looper
            if (looper != Looper.getMainLooper() && looper.getThread().getClass().getName().endsWith("CrashDialogThread")) {
                looper.quitSafely();
            }
        }
    }

    private static void crash(String message) throws InterruptedException {
        // Thrown outside the test thread so JUnit sees nothing and the app's handler takes it.
        Thread worker = new Thread(() -> { throw new IllegalStateException(message); });
        worker.start();
        // The log is read right after this join, so the entry must be written before the worker
        // thread ends; 5 s bounds the wait.
        worker.join(5000);
    }

    @Test
    public void crashIsLoggedThenDialogRestartsMain() throws Exception {
        MainActivity main = Shell.main();
        File log = new File(StoragePaths.hollRootDir, "zivaapp_log.txt");
        // Deleted first so the file holds only this crash.
        log.delete();
        // nanoTime makes the message unique, so leftover log text cannot match.
        String message = "shell crash " + System.nanoTime();
        crash(message);

        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains(message));
        // The first line holds the entry's time in epoch milliseconds, which must be within a
        // minute of now.
        long stamp = Long.parseLong(text.split("\n")[0].trim());
        assertTrue(Math.abs(System.currentTimeMillis() - stamp) < 60_000);

        // The dialog is built on its own thread, so the test polls until it exists and has its
        // neutral button.
        assertTrue(Shell.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL) != null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("程序出了小差！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        assertTrue(Shell.waitFor(() -> alarms.peekNextScheduledAlarm() != null && main.isFinishing()
                && ShadowProcess.wasKilled(Process.myPid()))); // exit() kills the process last, on the dialog's thread
        ShadowAlarmManager.ScheduledAlarm restart = alarms.getNextScheduledAlarm();
        Intent again = shadowOf(restart.operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The restart is set for about now, not more than 5 s in the past.
        assertTrue(restart.getTriggerAtMs() > System.currentTimeMillis() - 5_000);
    }

    /** The log is emptied once its first entry is a week old; newer entries stay. */
    @Test
    public void weekOldLogIsCleared() throws Exception {
        Shell.main();
        File log = new File(StoragePaths.hollRootDir, "zivaapp_log.txt");
        // Eight days old, so older than a week.
        long weekAgo = System.currentTimeMillis() - 8L * 24 * 3600 * 1000;
        Files.write(log.toPath(), (weekAgo + "\nold entry\n").getBytes(StandardCharsets.UTF_8));
        crash("new entry");
        // Once cleared, the file is expected to be empty, without the new entry.
        assertTrue(Shell.waitFor(() -> log.exists() && log.length() == 0));

        // A one-day-old first entry must be kept, with the new crash added after it.
        long dayAgo = System.currentTimeMillis() - 24L * 3600 * 1000;
        Files.write(log.toPath(), (dayAgo + "\nold entry\n").getBytes(StandardCharsets.UTF_8));
        crash("second entry");
        // There is no state change to poll for here, so a fixed pause lets the handler finish
        // writing.
        Thread.sleep(300);
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith(dayAgo + "\nold entry\n"));
        assertTrue(text.contains("second entry"));
    }
}
