/*
 * Pages full-screen through the photos in HomeActivity.photoList with a support-library ViewPager,
 * loading images through Universal Image Loader under displayOptions. Back, download, share and
 * delete are handled by separate listener classes, each given this activity. ShareSDK is started
 * in onCreate and stopped in onDestroy. onStop stops the loader, empties its memory and disc
 * caches, and recycles the bitmaps in bitmapCache once the activity has resumed.
 * decodeSampledBitmap is a static helper that decodes a downscaled copy of an image file.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;

import com.elrolia.storage.R;
import com.elrolia.assist.MyApplication;
import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.util.SmbHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GalleryActivity extends Activity
{

    /**
     * Set in onResume and never cleared, so onStop recycles bitmaps only after the activity has
     * been resumed at least once.
     */
    private boolean  resumed;
    ViewPager        viewPager;
    ImagePagerAdapter  pagerAdapter;
    DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader;

    public int initialPosition;                                 // 开始显示图片的下标
    ArrayList<Ticket> items            = new ArrayList<Ticket>();               // 所有图片集合
    /**
     * Raw map; onStop reads it as String keys to Bitmap values, so any other value type fails with
     * ClassCastException there.
     */
    HashMap bitmapCache      = new HashMap(); 
    LinearLayout container;
    ArrayList<Ticket> imageList;
    RelativeLayout toolbar = null;
    Bitmap currentBitmap;
    Job cacheHelper = null;
    private LinearLayout backButton;
    LinearLayout downloadButton;
    LinearLayout shareButton;
    LinearLayout deleteButton;
    SmbHelper shareHelper;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.shareHelper = new SmbHelper(this);
        this.setContentView(R.layout.activity_gallery);
        this.imageLoader = ImageLoader.getInstance();
        
        // 获取view
        this.initialPosition = this.getIntent().getIntExtra("position", 0);
        this.container = (LinearLayout) this.findViewById(R.id.gallery_toolbar_bottom);
        // The cast shares HomeActivity's list rather than copying it, so imageList, items and
        // photoList are one object, and a change through any of them shows in all.
        this.imageList  = (ArrayList) HomeActivity.photoList;
        this.items = imageList;
        // 设置imageLoader
        this.displayOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();
            
            // 设置ImagePagerAdapter
            this.viewPager = (ViewPager)this.findViewById(R.id.pager);
            this.pagerAdapter = new ImagePagerAdapter(GalleryActivity.this, items);
            this.viewPager.setAdapter(this.pagerAdapter);
            // The adapter is set first; ViewPager clamps a position outside the list to the
            // nearest valid page.
            this.viewPager.setCurrentItem(this.initialPosition);

            this.toolbar = (RelativeLayout)this.findViewById(R.id.gallery_toolbar);
            
            // 顶部关闭按钮
            this.backButton = (LinearLayout) this.findViewById(R.id.head_back);
            this.backButton.setOnClickListener(new GalleryBackListener(this));

            // 底部Maunal按钮
            this.downloadButton = (LinearLayout) this.findViewById(R.id.toolbar_maunal);
            this.shareButton = (LinearLayout) this.findViewById(R.id.toolbar_share);
            this.deleteButton = (LinearLayout) this.findViewById(R.id.toolbar_delete);
            
            this.downloadButton.setOnClickListener(new GalleryDownloadListener(this));
            this.shareButton.setOnClickListener(new GalleryShareListener(this));
            this.deleteButton.setOnClickListener(new DeleteClickListener(this));

            ((MyApplication) this.getApplication()).addActivity(this);
            
            ShareSDK.initSDK(this);
    }
    
    public void onDestroy() {
        super.onDestroy();
        // Disc caching is enabled in displayOptions, but the disc cache is emptied here and in
        // onStop, so cached files last only while this screen is in front.
        this.imageLoader.clearMemoryCache();
        this.imageLoader.clearDiscCache();
        ShareSDK.stopSDK(this);
    }
    
    protected void onResume() {
        this.resumed = true;
        super.onResume();
    }
    
    public void onStart() {
        super.onStart();
    }
    
    protected void onStop() {
        this.imageLoader.clearMemoryCache();
        this.imageLoader.clearDiscCache();
        // stop() halts pending loads. Recycled bitmaps stay in the map and are skipped on the next
        // pass by the isRecycled check.
        this.imageLoader.stop();
        // 遍历清空bitmap数据
        if (this.resumed && this.bitmapCache != null)
        {
            Iterator iterator = this.bitmapCache.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry<String, Bitmap> entry = (Map.Entry<String, Bitmap>) iterator
                                                    .next();
                Bitmap bitmap = entry.getValue();
                if (bitmap != null && !bitmap.isRecycled())
                {
                    bitmap.recycle();
                }
            }
        }
        super.onStop();
    }
    
    /**
     * Decodes in two passes. The first reads only the bounds; the second decodes with the
     * power-of-two inSampleSize found by halving both sides while each half stays at least 400. A
     * 3000x2000 image halves to 1500x1000 and then 750x500, stops because 375 is below 400, and
     * decodes with scale 4 to about 750x500. Returns null when the file is missing, reading fails
     * or the data cannot be decoded.
     */
    static Bitmap decodeSampledBitmap(File f)
    {
        Bitmap bitmap = null;
        int IMAGE_MAX_SIZE = 400;
        try
        {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();
            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (true)
            {
                // If the bounds cannot be read, outWidth and outHeight are -1, so the loop exits
                // at once and scale stays 1.
                if (width_tmp / 2 < IMAGE_MAX_SIZE || height_tmp / 2 < IMAGE_MAX_SIZE)
                {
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
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }
}
