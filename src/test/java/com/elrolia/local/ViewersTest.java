/*
 * Drives the local media screens under Robolectric: the photo gallery opened from the local file
 * grid, the single image viewer and the camera launcher. Each test seeds pictures or media rows
 * through LocalTestSupport, whose setUp and tearDown wrap every test. It then builds activities
 * and feeds them clicks, touches and activity results. Finally it checks toasts, files, media rows
 * and static lists such as LocalFileActivity.imageList and TaskActivity.runningTasks. Those lists
 * fill asynchronously, so the tests wait on them with idleUntil. The gallery and the grid read the
 * same static list, so a delete in one shows in the other.
 */
package com.elrolia.local;

import static com.elrolia.local.LocalTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.elrolia.assist.ImageViewTouch;
import com.elrolia.model.Session2;
import com.elrolia.net.TransferItem;
import com.elrolia.storage.R;
import com.elrolia.ui.CameraActivity;
import com.elrolia.ui.GalleryForLocalActivity;
import com.elrolia.ui.ImageViewActivity;
import com.elrolia.ui.LocalFileActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.TaskActivity;
import com.elrolia.util.StoragePaths;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The local photo viewer, the single image viewer, the camera. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    @Before public void setUp() throws Exception { LocalTestSupport.setUp(); }
    @After public void tearDown() throws Exception { LocalTestSupport.tearDown(); }

    /**
     * Sends one tap at (100, 100): a down event at time at and an up event 50 ms later, both with
     * down time at, so gesture detectors see them as one press.
     */
    static void tap(View view, long at) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void localPhotoViewerOpensAtTappedPhotoZoomsUploadsSharesDeletesSends() throws Exception {
        // Three pictures of 800 by 600 are written, each with a row in the images media table, so
        // the grid has three entries.
        for (int i = 0; i < 3; i++) {
            mediaRow("images", picture("DCIM/Camera/g" + i + tag + ".png", 800, 600));
        }
        LocalFileActivity files = Robolectric.buildActivity(LocalFileActivity.class).setup().get();
        // The image list is filled asynchronously after setup; waiting until it is non-null keeps
        // getView below from reading it too early.
        idleUntil(() -> LocalFileActivity.imageList != null);
        files.findViewById(R.id.btn_image).performClick();
        idle();
        GridView grid = files.findViewById(R.id.gridView);
        // Clicking the view at adapter position 1 starts the gallery, and the started intent is
        // used to build it. The gallery therefore opens on the second of three photos, shown as
        // "2/3" (index 1 plus one, over the count 3).
        grid.getAdapter().getView(1, null, grid).performClick();
        GalleryForLocalActivity g = Robolectric.buildActivity(GalleryForLocalActivity.class,
                shadowOf(files).getNextStartedActivity()).setup().get();
        assertEquals("2/3", ((TextView) g.findViewById(R.id.toolbar_text)).getText().toString());
        // Taken before any delete, because the later steps compare paths and job urls with this
        // entry.
        Session2 shown = LocalFileActivity.imageList.get(1);

        ViewGroup pager = g.findViewById(R.id.image_viewpager);
        assertEquals(View.GONE, g.findViewById(R.id.gallery_toolbar).getVisibility());
        tap(pager, SystemClock.uptimeMillis());   // a tap shows the bars
        // A single tap is only confirmed after the double-tap timeout, so the looper is run one
        // second ahead before the bars are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, g.findViewById(R.id.gallery_toolbar).getVisibility());
        long t = SystemClock.uptimeMillis();
        tap(pager, t);
        // The second tap comes 120 ms after the first, inside the double-tap window, so the pair
        // counts as a double tap and not as two single taps.
        tap(pager, t + 120);           // double tap zooms the shown photo
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float zoomed = 0;
        // The pager also holds neighbouring pages, so the largest scale among all its children is
        // taken. A scale of 4.0 is what one double tap must give.
        for (int i = 0; i < pager.getChildCount(); i++) {
            zoomed = Math.max(zoomed, ((ImageViewTouch) pager.getChildAt(i)).getScale());
        }
        assertEquals(4.0F, zoomed, 0.01F);

        // Without router Wi-Fi the download button only toasts. With it, a transfer job is queued;
        // that job is found with getEmail() and its url is the photo's path.
        routerWifi(false);
        g.findViewById(R.id.gallery_toolbar_download).performClick();
        assertEquals("未连接路由器", ShadowToast.getTextOfLatestToast());
        routerWifi(true);
        g.findViewById(R.id.gallery_toolbar_download).performClick();
        assertEquals(shown.getSessionKey(), job(shown.getEmail()).getUrl());

        g.findViewById(R.id.toolbar_share).performClick();
        // The share button starts a chooser; its inner send intent carries the photo as a stream
        // Uri whose path is the file path.
        Intent send = shadowOf(g).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shown.getSessionKey(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        // Confirming the delete removes the file and its media row and shrinks the shared list,
        // which the still-open grid's adapter also reports.
        g.findViewById(R.id.toolbar_delete).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(shown.getSessionKey()).exists());
        assertEquals(0, mediaRows("images", shown.getSessionKey()));
        assertEquals(2, LocalFileActivity.imageList.size());
        assertEquals(2, files.<GridView>findViewById(R.id.gridView).getAdapter().getCount());

        // After the delete, the former third photo sits at index 1, so it is the one float mode
        // sends to the first peer. Message 2 is then recorded in mainMessages and the gallery
        // finishes.
        Session2 next = LocalFileActivity.imageList.get(1);
        g.findViewById(R.id.toolbar_float_mode).performClick();
        idle();
        assertEquals(next.getSessionKey(), ((TransferItem) MainActivity.peers.get(0)).getPath());
        assertTrue(mainMessages.contains(2));
        assertTrue(g.isFinishing());
    }

    @Test
    public void singleImageViewerShowsFileAndHttpImageAndRejectsBadPath() throws Exception {
        // A 500 by 400 picture; a drawable width of 500 shows it was decoded at full size.
        File local = picture("Pictures/one.png", 500, 400);
        ActivityController<ImageViewActivity> viewer = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent().putExtra("path", local.getPath())).setup();
        ImageViewActivity a = viewer.get();
        ImageView view = a.findViewById(R.id.zoomImageView);
        idleUntil(() -> view.getDrawable() != null);
        assertEquals(500, view.getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, a.findViewById(R.id.image_contanier).getVisibility()); // the loading overlay goes
        // Pausing and resuming must leave the shown bitmap unrecycled.
        viewer.pause().resume();                       // a dialog or the recent apps over it, then back
        assertFalse(((BitmapDrawable) view.getDrawable()).getBitmap().isRecycled());

        // The nanoTime in the name keeps it apart from other files in the share directory. The
        // viewer asks for it through HTTP_ROOT plus the name, and a width of 300 proves the served
        // image is the one shown.
        String name = "viewer-" + System.nanoTime() + ".png";
        File onRouter = new File(SHARE, name);
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", onRouter);
        try {
            ImageViewActivity web = Robolectric.buildActivity(ImageViewActivity.class,
                    new Intent().putExtra("path", com.elrolia.util.SmbHelper.HTTP_ROOT + name)).setup().get();
            ImageView webView = web.findViewById(R.id.zoomImageView);
            idleUntil(() -> webView.getDrawable() != null);
            assertEquals(300, webView.getDrawable().getIntrinsicWidth());
            assertEquals(View.GONE, web.findViewById(R.id.image_contanier).getVisibility());
        } finally {
            onRouter.delete();
        }

        // Clearing the toasts first means only a toast from the missing-file viewer can end the
        // wait.
        ShadowToast.reset();
        Robolectric.buildActivity(ImageViewActivity.class,
                new Intent().putExtra("path", storage + "/Pictures/missing.png")).setup();
        idleUntil(() -> "图片加载失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cameraPhotosAndVideosGoToListsOrUploadQueue() throws Exception {
        Robolectric.buildActivity(LocalFileActivity.class).setup();
        idleUntil(() -> LocalFileActivity.imageList != null);
        // The count taken before the camera lets each later step be checked as a difference.
        int photos = LocalFileActivity.imageList.size();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(camera);

        // A taken photo joins the image list at index 0. It is named with fourteen digits plus
        // .jpg, sits in the camera directory and gets one media row. The capture intent is then
        // started again for the next shot.
        camera.findViewById(R.id.viewLayout).performClick();
        ShadowActivity.IntentForResult photo = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        shadow.receiveResult(photo.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(photos + 1, LocalFileActivity.imageList.size());
        File shot = new File(LocalFileActivity.imageList.get(0).getSessionKey());
        assertEquals(new File(StoragePaths.cameraDir), shot.getParentFile());
        assertTrue(shot.getName().matches("\\d{14}\\.jpg"));
        assertEquals(1, mediaRows("images", shot.getPath()));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivityForResult().intent.getAction());

        // A recorded video is kept under Movies as a .3gp file with one video media row;
        // listFiles()[0] expects it to be the only file there.
        camera.findViewById(R.id.recordLayout).performClick();
        ShadowActivity.IntentForResult video = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.intent.getAction());
        shadow.receiveResult(video.intent, Activity.RESULT_OK, null);
        idle();
        File clip = new File(storage, "Movies").listFiles()[0];
        assertTrue(clip.getName().endsWith(".3gp"));
        assertEquals(1, mediaRows("video", clip.getPath()));

        // Upload photos need router Wi-Fi: without it only a toast appears and no camera intent
        // starts.
        routerWifi(false);
        camera.findViewById(R.id.photographLayout).performClick();
        assertEquals("请先连接路由器的无线网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());
        routerWifi(true);
        // With Wi-Fi the photo goes to the upload queue. The first running task's url lies in the
        // camera directory, and the local image list keeps its earlier size.
        camera.findViewById(R.id.photographLayout).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(StoragePaths.cameraDir, new File(TaskActivity.runningTasks.get(0).getUrl()).getParent());
        assertEquals(photos + 1, LocalFileActivity.imageList.size());
        shadow.getNextStartedActivityForResult();          // the camera reopens for the next upload photo
        // An upload video adds a second running task, whose name ends in .3gp.
        camera.findViewById(R.id.videoLayout).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(2, TaskActivity.runningTasks.size());
        assertTrue(TaskActivity.runningTasks.get(1).getName().endsWith(".3gp"));
    }
}
