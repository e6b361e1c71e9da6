/*
 * Opens the router photo viewer from the image tab's grid and checks that GalleryActivity pages
 * over HomeActivity.photoList, starting at the tapped photo. The test then uses the viewer's
 * toolbar to download, share and delete that photo. Workers are started first so that the download
 * actually reaches StoragePaths.cameraDir. Finally it destroys the viewer and checks that
 * MyApplication's activity list no longer holds it.
 */
package com.elrolia.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import com.elrolia.assist.MyApplication;
import com.elrolia.model.Job;
import com.elrolia.ui.GalleryActivity;
import com.elrolia.ui.HomeActivity;
import com.elrolia.ui.TaskActivity;
import com.elrolia.util.SmbHelper;
import com.elrolia.util.StoragePaths;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The router photo viewer pages through the share's photos; download, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends ShareTest {

    @Test
    public void photoViewerDownloadShareDelete() throws Exception {
        Share.startWorkers();
        dir = Share.folder("gal" + System.nanoTime(), "p1.jpg", "p2.jpg");
        HomeActivity home = Share.openStorageTab();
        home.findViewById(R.id.btn_image).performClick();
        Share.idle();
        GridView grid = (GridView) home.findViewById(R.id.grid_view);
        int position = Share.names(HomeActivity.photoList).indexOf("p2.jpg");
        // setSelection scrolls the grid so the cell exists. GridView children are only the visible
        // cells, so the child index is the position minus the first visible position.
        grid.setSelection(position);
        Share.idle();
        grid.getChildAt(position - grid.getFirstVisiblePosition()).performClick();
        Intent open = Share.nextStarted();
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric records a started activity without launching it, so the intent is replayed
        // into a controller to get a live viewer.
        ActivityController<GalleryActivity> viewer = Robolectric.buildActivity(GalleryActivity.class, open).setup();
        GalleryActivity gallery = viewer.get();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
        // The pager opens at the same index as the tapped grid cell.
        assertEquals(position, pager.getCurrentItem());
        assertEquals(HomeActivity.photoList.size(), pager.getAdapter().getCount());

        // download: queued, and the worker puts it where the phone keeps photos
        gallery.findViewById(R.id.toolbar_maunal).performClick();
        assertEquals(Share.text(R.string.operation_successful), Share.toast());
        Job job = TaskActivity.finishedTasks.get(0);
        assertEquals("p2.jpg", job.getName());
        // job is taken from the list right after queueing; waitFor polls its status until the
        // worker sets "finished".
        Share.waitFor("the download", () -> "finished".equals(job.getStatus()));
        File local = new File(StoragePaths.cameraDir, "p2.jpg");
        assertEquals("content of p2.jpg", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
        // again: the phone has it, so the viewer asks; it is already in the transfer list
        gallery.findViewById(R.id.toolbar_maunal).performClick();
        Share.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Share.text(R.string.file_exist_in_cache), Share.toast());
        // The list still holds the single job from the first download.
        assertEquals(1, TaskActivity.finishedTasks.size());
        local.delete();

        gallery.findViewById(R.id.toolbar_share).performClick();
        Intent send = Share.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(SmbHelper.HTTP_ROOT + "sda1/" + dir.getName() + "/p2.jpg"));

        gallery.findViewById(R.id.toolbar_delete).performClick();
        Share.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Share.text(R.string.delete_completed), Share.toast());
        assertFalse(new File(dir, "p2.jpg").exists());
        // Deleting also drops the photo from the static photoList while p1.jpg stays.
        assertFalse(Share.names(HomeActivity.photoList).contains("p2.jpg"));
        assertTrue(Share.names(HomeActivity.photoList).contains("p1.jpg"));

        viewer.pause().stop().destroy();            // the viewer closed: the program holds it no longer
        // activities is private and is read by reflection.
        assertFalse(((List<?>) ReflectionHelpers.getField(MyApplication.instance, "activities")).contains(gallery));
    }
}
