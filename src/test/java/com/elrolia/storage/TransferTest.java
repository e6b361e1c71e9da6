/*
 * Runs the app's upload worker and transfer list against the real share folder. Both tests first
 * start the transfer workers, once per test run, through Share.startWorkers. cameraUpload plays
 * the camera's part and returns the newest running job. It also records where that upload should
 * land in the share's Photos folder, and tearDown deletes that file. The list test queues three
 * downloads from the storage tab, one of them for a file already removed, and then one upload. It
 * then opens the transfer screen from the Me tab and checks its tabs, opening rows, and deleting
 * in edit mode.
 */
package com.elrolia.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.elrolia.model.Job;
import com.elrolia.ui.CameraActivity;
import com.elrolia.ui.HomeActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.TaskActivity;
import com.elrolia.util.SmbHelper;
import com.elrolia.util.StoragePaths;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The upload worker and the transfer list. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends ShareTest {
    /**
     * The upload's expected file under Share.ROOT/Photos, set by cameraUpload; Share.delete does
     * nothing for null, so a test without an upload leaves nothing to remove.
     */
    private File uploaded;

    @After
    public void tearDown() {
        Share.delete(uploaded);
    }

    @Test
    public void uploadWorkerPutsACameraPhotoIntoThePhotosFolder() throws Exception {
        Share.startWorkers();
        Share.startMain();
        Job job = cameraUpload(new byte[] { (byte) 0xff, (byte) 0xd8, 7, 7 });
        assertEquals(Share.text(R.string.takePhotoCount), Share.toast());
        assertEquals(1, MeActivity.menuVisibility.get("transfer"));
        // The upload worker updates the job from its own thread, so the status is polled between
        // runs of the main looper.
        Share.waitFor("the upload", () -> "finished".equals(job.getStatus()));
        // A finished job reports a negative duration; the list test's wait for ended downloads
        // relies on the same sign.
        assertEquals(-1, job.getDuration());
        assertTrue(Arrays.equals(new byte[] { (byte) 0xff, (byte) 0xd8, 7, 7 }, Files.readAllBytes(uploaded.toPath())));
    }

    @Test
    public void transferListTabsEditDeleteOpen() throws Exception {
        Share.startWorkers();
        dir = Share.folder("list" + System.nanoTime(), "a.jpg", "b.txt", "gone.txt");
        HomeActivity home = Share.openStorageTab();
        ListView files = Share.browseTo(home, dir);
        // gone.txt is deleted after the folder has been listed, so its row is still offered but
        // its download must fail, giving the transmission-error row.
        new File(dir, "gone.txt").delete();
        for (String name : new String[] { "a.jpg", "b.txt", "gone.txt" }) {
            Share.menu(files, name, Share.text(R.string.btn_download));
        }
        Share.waitFor("downloads ended", () -> TaskActivity.finishedTasks.stream().allMatch(j -> j.getDuration() < 0));
        Job upload = cameraUpload(new byte[] { 1, 2 });
        Share.waitFor("the upload", () -> "finished".equals(upload.getStatus()));

        MainActivity.meRadio.performClick();
        Share.idle();
        MeActivity me = (MeActivity) Share.main.getLocalActivityManager().getCurrentActivity();
        me.findViewById(R.id.transferLayout).performClick();
        Intent open = Share.nextStarted();
        assertEquals(TaskActivity.class.getName(), open.getComponent().getClassName());
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class, open).setup().get();

        // uploads tab: the photo, done, in the share's Photos folder; a tap opens it from the router
        ListView ups = (ListView) tasks.findViewById(R.id.list_task_upload);
        // getView with a null convertView builds a fresh row straight from the adapter, so the
        // list need not be laid out.
        View row = ups.getAdapter().getView(0, null, ups);
        assertEquals("100%", text(row, R.id.percent));
        assertEquals(Share.text(R.string.upload_finish), text(row, R.id.speed));
        ups.performItemClick(row, 0, 0);
        Intent view = Share.nextStarted();
        assertEquals(SmbHelper.HTTP_ROOT + "Photos/" + upload.getName(), view.getDataString());

        // downloads tab: two done, one failed
        tasks.findViewById(R.id.radio_download).performClick();
        Share.idle();
        ListView downs = (ListView) tasks.findViewById(R.id.list_task_download);
        // Three downloads in order: a.jpg and b.txt finished, gone.txt failed and listed last.
        assertEquals(3, downs.getAdapter().getCount());
        assertEquals(Share.text(R.string.download_finish), text(downs.getAdapter().getView(0, null, downs), R.id.speed));
        assertEquals(Share.text(R.string.transmission_errors), text(downs.getAdapter().getView(2, null, downs), R.id.speed));
        downs.performItemClick(downs.getAdapter().getView(0, null, downs), 0, 0);
        // A finished download is opened from the phone's local copy, here the camera folder, not
        // from the router.
        assertEquals(Uri.fromFile(new File(StoragePaths.cameraDir, "a.jpg")), Share.nextStarted().getData());

        // edit mode: every row starts chosen; keep b.txt, delete the rest
        tasks.findViewById(R.id.btn_edit).performClick();
        Share.idle();
        View second = downs.getAdapter().getView(1, null, downs);
        CheckBox box = (CheckBox) second.findViewById(R.id.cbx_delete);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        // In edit mode this button removes the still-chosen jobs from finishedTasks and from the
        // list, leaving only the unticked b.txt.
        tasks.findViewById(R.id.sort).performClick();
        Share.idle();
        assertEquals(1, TaskActivity.finishedTasks.size());
        assertEquals("b.txt", TaskActivity.finishedTasks.get(0).getName());
        assertEquals(1, downs.getAdapter().getCount());
        // The downloads landed in folders chosen by file type, the picture in cameraDir and the
        // text in documentsDir; they are removed so later runs start empty.
        new File(StoragePaths.cameraDir, "a.jpg").delete();
        new File(StoragePaths.documentsDir, "b.txt").delete();
    }

    /** Takes a photo with the camera screen's "photograph and upload" button; returns the upload job. */
    private Job cameraUpload(byte[] photo) throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.photographLayout).performClick();
        // The camera screen asks for a capture through startActivityForResult; the test writes the
        // photo to the EXTRA_OUTPUT location and answers RESULT_OK, as a camera app would.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), photo);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // The upload just queued is the last entry of runningTasks; its name gives the file's
        // place on the share.
        Job job = TaskActivity.runningTasks.get(TaskActivity.runningTasks.size() - 1);
        uploaded = new File(Share.ROOT, "Photos/" + job.getName());
        return job;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
