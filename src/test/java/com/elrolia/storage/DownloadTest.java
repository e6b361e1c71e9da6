/*
 * Queues downloads from a share folder through the item menu and through edit mode, and checks the
 * static TaskActivity.finishedTasks list that receives each Job. A single download asks before
 * overwriting a file the phone already has, and reports a name already queued. A batch is refused
 * with nothing queued when it holds more than 20 items, includes a folder or needs more space than
 * the phone has free; names already queued are skipped. The worker test starts the workers with
 * Share.startWorkers and follows each Job to a finished or error state, reading the file written
 * into that type's folder under StoragePaths.
 */
package com.elrolia.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import com.elrolia.model.Job;
import com.elrolia.ui.HomeActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.TaskActivity;
import com.elrolia.util.StoragePaths;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Queueing downloads from the router share, and the download worker. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends ShareTest {

    @Test
    public void queueOneDownloadAskingWhenThePhoneHasTheName() throws Exception {
        dir = Share.folder("one" + System.nanoTime(), "song.mp3", "clip.mp4");
        ListView list = Share.browseTo(Share.openStorageTab(), dir);

        Share.menu(list, "song.mp3", Share.text(R.string.btn_download));
        // These asserts take finishedTasks to hold only this test's jobs, in queue order.
        assertEquals(Arrays.asList("song.mp3"), jobNames());
        Job job = TaskActivity.finishedTasks.get(0);
        assertEquals(Share.url(new File(dir, "song.mp3")), job.getUrl());
        // The job's getStartedAt is expected to equal the remote file's length in bytes when it is
        // queued.
        assertEquals(new File(dir, "song.mp3").length(), job.getStartedAt());
        assertEquals(Share.text(R.string.downloading), Share.toast());

        // the phone already has a clip.mp4 where videos go: the program asks first
        File local = new File(StoragePaths.moviesDir, "clip.mp4");
        local.createNewFile();
        Share.menu(list, "clip.mp4", Share.text(R.string.btn_download));
        // Until the question is answered nothing is added: the list still holds only song.mp3.
        assertEquals(1, TaskActivity.finishedTasks.size());
        Share.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("song.mp3", "clip.mp4"), jobNames());
        // asked again for a name already queued: told so, nothing added
        Share.menu(list, "clip.mp4", Share.text(R.string.btn_download));
        // The phone copy still exists, so the overwrite question comes again; after it is
        // confirmed the queued name is reported and the count stays at 2.
        Share.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Share.text(R.string.task_exits), Share.toast());
        assertEquals(2, TaskActivity.finishedTasks.size());
        // moviesDir is outside the test folder, so the local file is removed by hand to keep it
        // out of later tests.
        local.delete();
    }

    @Test
    public void batchDownloadInEditModeSelectAll() throws Exception {
        dir = Share.folder("batch" + System.nanoTime(), "a.txt", "b.jpg", "c.mp3");
        HomeActivity home = Share.openStorageTab();
        Share.browseTo(home, dir);

        batch(home);
        assertEquals(Arrays.asList("a.txt", "b.jpg", "c.mp3"), jobNames());
        assertEquals(Share.text(R.string.downloading), Share.toast());
        // A batch also sets state outside this screen: the "transfer" entry of
        // MeActivity.menuVisibility and TaskActivity.currentTab both read 1.
        assertEquals(1, MeActivity.menuVisibility.get("transfer"));
        assertEquals(1, TaskActivity.currentTab);
        // the batch leaves edit mode
        assertEquals(View.GONE, home.findViewById(R.id.oprt_group).getVisibility());
    }

    @Test
    public void batchRulesCapDirectoryFreeSpaceDuplicates() throws Exception {
        // 21 names, 20 text files plus dup.mp3, is one more than the cap of 20, so the first
        // select-all trips the count rule.
        String[] names = new String[21];
        for (int i = 0; i < 20; i++) {
            names[i] = "f" + i + ".txt";
        }
        names[20] = "dup.mp3";
        dir = Share.folder("rules" + System.nanoTime(), names);
        HomeActivity home = Share.openStorageTab();
        ListView list = Share.browseTo(home, dir);

        // more than 20 at once: refused, nothing queued
        batch(home);
        assertEquals(Share.text(R.string.download_number), Share.toast());
        assertTrue(TaskActivity.finishedTasks.isEmpty());

        // a folder among them: refused, nothing queued
        leaveEditMode(home);
        // The selection stays at 21 entries (19 text files, dup.mp3 and sub), yet the expected
        // toast is the folder one, so the folder rule is what gets reported here.
        new File(dir, "f0.txt").delete();
        new File(dir, "sub").mkdir();
        reopen(home, list);
        batch(home);
        assertEquals(Share.text(R.string.download_errer), Share.toast());
        assertTrue(TaskActivity.finishedTasks.isEmpty());

        // more than the phone has room for: refused, nothing queued
        leaveEditMode(home);
        Share.delete(new File(dir, "sub"));
        // Removing f1 to f17 leaves f18, f19, dup.mp3 and huge.mkv: 4 files and no folder, so only
        // the size rule can refuse them.
        for (int i = 1; i < 18; i++) {
            new File(dir, "f" + i + ".txt").delete();
        }
        try (RandomAccessFile huge = new RandomAccessFile(new File(dir, "huge.mkv"), "rw")) {
            // The length is set to 1 GiB (1L << 30 bytes) more than the usable space under
            // StoragePaths.rootPath, so the selection cannot fit.
            huge.setLength(new File(StoragePaths.rootPath).getUsableSpace() + (1L << 30));
        }
        reopen(home, list);
        batch(home);
        assertEquals(Share.text(R.string.fileTooLarge), Share.toast());
        assertTrue(TaskActivity.finishedTasks.isEmpty());

        // a name already queued is skipped with a note, the others are queued
        leaveEditMode(home);
        new File(dir, "huge.mkv").delete();
        reopen(home, list);
        // dup.mp3 is queued alone first. The batch then selects dup.mp3, f18 and f19, queues only
        // the two new ones after it, and shows task_exits for dup.mp3.
        Share.menu(list, "dup.mp3", Share.text(R.string.btn_download));
        batch(home);
        assertEquals(Arrays.asList("dup.mp3", "f18.txt", "f19.txt"), jobNames());
        assertTrue(ShadowToast.showedToast(Share.text(R.string.task_exits)));
    }

    @Test
    public void downloadWorkerFetchesEachTypeIntoItsFolder() throws Exception {
        Share.startWorkers();
        dir = Share.folder("get" + System.nanoTime(), "p.jpg", "v.mp4", "m.mp3", "d.doc", "gone.txt");
        ListView list = Share.browseTo(Share.openStorageTab(), dir);
        String[][] expected = { { "p.jpg", StoragePaths.cameraDir }, { "v.mp4", StoragePaths.moviesDir },
                { "m.mp3", StoragePaths.musicsDir }, { "d.doc", StoragePaths.documentsDir } };
        for (String[] file : expected) {
            Share.menu(list, file[0], Share.text(R.string.btn_download));
        }
        Share.waitFor("downloads done", () -> allEnded());
        for (int i = 0; i < expected.length; i++) {
            Job job = TaskActivity.finishedTasks.get(i);
            // A finished job reads status "finished" and duration -1. allEnded also accepts -2,
            // which the failed case below gets together with "error".
            assertEquals("finished", job.getStatus());
            assertEquals(-1, job.getDuration());
            File local = new File(expected[i][1], expected[i][0]);
            assertEquals("content of " + expected[i][0], new String(Files.readAllBytes(local.toPath()), "UTF-8"));
        }

        // failed transfer: the file left the share after the list showed it
        new File(dir, "gone.txt").delete();
        // The list still shows gone.txt because it was listed before the delete, so the menu can
        // queue a file the share no longer has.
        Share.menu(list, "gone.txt", Share.text(R.string.btn_download));
        Share.waitFor("the failed download", () -> allEnded());
        Job failed = TaskActivity.finishedTasks.get(4);
        assertEquals("error", failed.getStatus());
        assertEquals(-2, failed.getDuration());
        // The failed transfer leaves no file behind in documentsDir.
        assertFalse(new File(StoragePaths.documentsDir, "gone.txt").exists());
    }

    /** Edit mode, select all, download. */
    private static void batch(HomeActivity home) {
        home.findViewById(R.id.btn_exdit).performClick();
        home.findViewById(R.id.r_btn_choose).performClick();
        home.findViewById(R.id.r_btn_download).performClick();
        // Idling lets the posted work run, so the toast and the queue are in place when the caller
        // asserts.
        Share.idle();
    }

    /** Leaves edit mode; the screen settles (as it has long done when a user next acts). */
    private static void leaveEditMode(HomeActivity home) {
        // A second click on btn_exdit ends edit mode, so each batch in the rules test starts from
        // a fresh selection.
        home.findViewById(R.id.btn_exdit).performClick();
        Share.idle();
    }

    /** Opens the folder again from its parent, so that the list shows what the share holds now. */
    private void reopen(HomeActivity home, ListView list) {
        // Not static because it reads the dir field. Going up to /sda1/ and browsing in again
        // lists the folder anew from the share.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Share.waitFor("the parent", () -> "/sda1/".equals(Share.status(home)));
        Share.browseTo(home, dir);
    }

    private static boolean allEnded() {
        // A Job counts as ended when its duration is -1 or -2. On an empty list allMatch is true,
        // so a wait on it returns at once if nothing was queued.
        return TaskActivity.finishedTasks.stream().allMatch(job -> job.getDuration() == -1 || job.getDuration() == -2);
    }

    /**
     * Names come in finishedTasks order, which is queue order, because the callers compare whole
     * sequences.
     */
    private static List<String> jobNames() {
        List<String> names = new ArrayList<String>();
        for (Job job : TaskActivity.finishedTasks) {
            names.add(job.getName());
        }
        return names;
    }
}
