/*
 * Local-image viewer in which a custom ViewPager with ImagePagerAdapter2 pages through
 * LocalFileActivity.imageList, starting at the "position" extra. Touches on the pager go to
 * GalleryTouchListener, alongside a scale detector and a gesture helper whose listeners receive
 * this activity. The top and bottom bars fade in and out through showControls and hideControls.
 * The static recycleAllowed flag, cleared by prepareShare and restored in onResume, decides
 * whether onStop recycles the bitmaps in bitmapCache. paused is set in onStop and cleared in
 * onStart, and while it is set dispatchTouchEvent drops every touch.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrolia.storage.R;
import com.elrolia.assist.GestureHelper;
import com.elrolia.assist.ImageViewTouch;
import com.elrolia.assist.PagerCallbacks;
import com.elrolia.assist.TouchGestureDetector;
import com.elrolia.assist.ViewPager;
import com.elrolia.model.Job;
import com.elrolia.model.Session2;
import com.elrolia.net.TransferItem;
import com.elrolia.util.SmbHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GalleryForLocalActivity extends Activity {

    ViewPager  viewPager;
    ImagePagerAdapter2  adapter;

    ViewGroup controlsContainer;
    LinearLayout bottomBar;
    private TextView titleText;

    /**
     * Static, so it is shared by every instance of this activity and carries over between them.
     */
    static boolean recycleAllowed = true;
    boolean scaling = false;
    boolean scrolling = false;
    boolean controlsVisible = false;
    /**
     * Zero-based index of the image shown; updateTitle displays it plus one.
     */
    public int currentIndex = 0;
    TransferItem transferItem = null;

    ArrayList<Session2> imagePaths;
    private LinearLayout downloadButton;
    private LinearLayout shareButton;
    private LinearLayout deleteButton;
    private LinearLayout viewButton;

    /**
     * onCreate points both imagePaths and paths at the same shared list.
     */
    ArrayList<Session2> paths = new ArrayList<Session2>();
    HashMap bitmapCache = new HashMap();
    Bitmap currentBitmap;
    Job driver = null;
    SmbHelper shareHelper;
    /**
     * True between onStop and the next onStart.
     */
    boolean paused;              
    boolean visible = true;
    int initialPosition = 0;        // 开始显示图片的下标

    /**
     * Reads the EXIF orientation tag and maps the three rotation values to 90, 180 or 270 degrees.
     * Normal, mirrored, missing and unreadable cases, including an IOException, return 0.
     */
    public static int getRotationDegrees(String path) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }
    final void updateTitle()
    {
        // Shows a 1-based "n/total" from currentIndex, e.g. index 0 of 5 gives "1/5". An empty list
        // leaves the title unchanged.
        if (this.imagePaths.size() > 0)
        {
            this.titleText.setText(String.format("%d/%d", this.currentIndex + 1, this.imagePaths.size()));
        }
    }

    /**
     * One 500 ms fade-out animation object runs on both bars, and fill-after keeps them
     * transparent. Their visibility is set to GONE right after the animation starts.
     */
    final void hideControls() {

        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setFillAfter(true);
        animation.setDuration(500L);
        this.controlsContainer.startAnimation(animation);
        this.bottomBar.startAnimation(animation);
        this.controlsVisible = false;
        this.controlsContainer.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
    }

    static void prepareShare() {
        // Sharing leaves this screen; its bitmaps must survive onStop so they can be shown on return.
        recycleAllowed = false;
    }

    final void showControls() {

        // Mirror of hideControls: the fade runs from alpha 0 to 1, and visibility returns to
        // VISIBLE.
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setFillAfter(true);
        animation.setDuration(500L);
        this.controlsContainer.startAnimation(animation);
        this.bottomBar.startAnimation(animation);
        this.controlsVisible = true;
        this.controlsContainer.setVisibility(View.VISIBLE);
        this.bottomBar.setVisibility(View.VISIBLE);
    }
    
    /**
     * Returns the adapter's touch view for the pager's current page; onDestroy allows for it being
     * null.
     */
    final ImageViewTouch currentImageView()
    {
        return (ImageViewTouch)this.adapter.touchViews.get(this.viewPager.getCurrentItem());
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gallery_for_local);
        Resources res = this.getResources();
        this.viewPager = (ViewPager)this.findViewById(R.id.image_viewpager);
        this.controlsContainer = ((ViewGroup)findViewById(R.id.gallery_toolbar));
        this.titleText =  ((TextView)this.findViewById(R.id.toolbar_text));
        // Converts 40 dp to pixels with rounding: density 1.5 gives 60.5, which truncates to 60,
        // and density 2 gives 80.
        int i = (int)(40.0F * res.getDisplayMetrics().density + 0.5F);
        this.viewPager.setPageMargin(i);
        this.viewPager.setPageMarginDrawable(new ColorDrawable(Color.BLACK));
        this.adapter = new ImagePagerAdapter2(this);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setOnPageChangeListener(this.pageListener);
        // Below SDK 7 no scale detector is built, and scaleHelper stays null.
        if (Build.VERSION.SDK_INT >= 7)
            this.scaleHelper = new TouchGestureDetector(this, new ZoomScaleListener(this));
        this.gestureHelper = new GestureHelper(this, new GalleryGestureListener(this));
        this.viewPager.setOnTouchListener(new GalleryTouchListener(this));
        this.currentIndex = this.getIntent().getIntExtra("position", 0);
        this.initialPosition = this.currentIndex;        //将默认显示的图片下标指定为该图片,而不是第一张
        // Shares LocalFileActivity's list without copying it; updateTitle reads its size.
        this.imagePaths = ((ArrayList) LocalFileActivity.imageList);
        this.paths = this.imagePaths;
        this.bottomBar = ((LinearLayout)this.findViewById(R.id.gallery_toolbar_bottom));
        this.viewPager.setCurrentItem(this.currentIndex, false);
        this.shareHelper  = new SmbHelper(this);
        // The title reflects the starting index. hideControls makes the screen open with both bars
        // hidden, matching controlsVisible's initial false.
        this.updateTitle();
        this.hideControls();

        // 顶部关闭按钮
        this.backButton = (LinearLayout) this.findViewById(R.id.head_back);
        this.backButton.setOnClickListener(new CloseClickListener(this));

        // 底部Maunal按钮
        this.downloadButton = (LinearLayout) this.findViewById(R.id.gallery_toolbar_download);
        this.shareButton = (LinearLayout) this.findViewById(R.id.toolbar_share);
        this.deleteButton = (LinearLayout) this.findViewById(R.id.toolbar_delete);
        this.viewButton = (LinearLayout) this.findViewById(R.id.toolbar_float_mode);

        this.downloadButton.setOnClickListener(new DownloadClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.deleteButton.setOnClickListener(new DeleteClickListener2(this));
        this.viewButton.setOnClickListener(new ViewImageListener(this));
    }

    protected void onDestroy() {
        ImageViewTouch imageView = this.currentImageView();
        if (imageView != null) {
            // Only the current page's bitmap is released here; the bitmaps of other pages depend
            // on the bitmapCache pass in onStop.
            imageView.displayedBitmap.recycle();
            imageView.clear();
        }
        super.onDestroy();
    }

    protected void onResume() {
        recycleAllowed = true;
        super.onResume();
    }

    public void onStart() {
        super.onStart();
        this.paused = false;
    }

    public void onStop() {
        // Skipped when prepareShare has cleared recycleAllowed, so the bitmaps survive a trip to
        // the share target. Each recycled bitmap is followed by a System.gc() request.
        if ((recycleAllowed) && (this.bitmapCache != null)) {
            Iterator iterator = this.bitmapCache.entrySet().iterator();
            while (iterator.hasNext()) 
            {
                Map.Entry<String, Bitmap> entry = (Map.Entry<String, Bitmap>)iterator.next();
                Bitmap bitmap = entry.getValue();
                if ((bitmap != null) && (!bitmap.isRecycled())) 
                {
                    bitmap.recycle();
                    System.gc();
                }
            }
        }
        this.paused = true;
        super.onStop();
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true marks every event as handled without passing it to any view while the
        // activity is stopped.
        if (this.paused) return true;
        return super.dispatchTouchEvent(event);
    }
    /**
     * Same two-pass downsampling as GalleryActivity's version: a 1000x800 image halves once to
     * 500x400, stops because 250 is below 400, and decodes with inSampleSize 2. Returns null when
     * the file cannot be opened, read or decoded.
     */
    static Bitmap decodeSampledBitmap(File f) {
        Bitmap bitmap = null;
        int IMAGE_MAX_SIZE = 400;
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();
            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while(true) {
                // Both halves must stay at least 400 to halve again. The decoded shorter side
                // therefore ends between 400 and 799 pixels, or stays at full size if it starts
                // below 800.
                if (width_tmp / 2 < IMAGE_MAX_SIZE || height_tmp / 2 < IMAGE_MAX_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Field initializers run before onCreate, so this listener exists when onCreate registers it
     * with the pager.
     */
    PagerCallbacks pageListener = new LocalGalleryListener(this);
    GestureHelper gestureHelper;
    public float scaleX = 0.0F;
    public float scaleY = 0.0F;
    int position;
    TouchGestureDetector scaleHelper;
    private LinearLayout backButton;
}
