/*
 * Universal Image Loader callback for one page built by ImagePagerAdapter. When loading starts, it
 * disables the gallery's download, share and delete buttons and shows that page's loading layout.
 * When loading completes, it hides the layout, re-enables the buttons and writes the bitmap as a
 * JPEG into the adapter's ImageCache file for the URL, which instantiateItem decodes on later
 * visits. A failed load hides the layout.
 */
package com.elrolia.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.FailReason.FailType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ImageLoadListener extends SimpleImageLoadingListener {

	final ImagePagerAdapter adapter;
    private final LinearLayout loadingLayout;
    
    /**
     * Lazily built table indexed by FailType ordinal. It maps DECODING_ERROR to 2, IO_ERROR to 1,
     * NETWORK_DENIED to 3, OUT_OF_MEMORY to 4 and UNKNOWN to 5; any other ordinal stays 0.
     */
    private static int[] failTypeMap = null;
    
    /**
     * Returns the cached table when it exists. Otherwise each entry is filled in its own try, so a
     * FailType constant missing at run time raises NoSuchFieldError for that entry alone and the
     * others are still set.
     */
    private static int[] getFailCodes() {
		int[] failCodes = ImageLoadListener.failTypeMap;
		if (failCodes != null) {
	        return failCodes;
		} else {
	        failCodes = new int[FailType.values().length];
	        try {
	            failCodes[FailType.DECODING_ERROR.ordinal()] = 2;
	        } catch (NoSuchFieldError ignored) {
	        }
	        try {
	            failCodes[FailType.IO_ERROR.ordinal()] = 1;
	        } catch (NoSuchFieldError ignored) {
	        }
	        try {
	            failCodes[FailType.NETWORK_DENIED.ordinal()] = 3;
	        } catch (NoSuchFieldError ignored) {
	        }
	        try {
	            failCodes[FailType.OUT_OF_MEMORY.ordinal()] = 4;
	        } catch (NoSuchFieldError ignored) {
	        }
	        try {
	            failCodes[FailType.UNKNOWN.ordinal()] = 5;
	        } catch (NoSuchFieldError ignored) {
	        }
	        ImageLoadListener.failTypeMap = failCodes;
		}
        return failCodes;
    }
    
	ImageLoadListener(ImagePagerAdapter adapter,
			LinearLayout loadingLayout) {
		this.adapter = adapter;
		this.loadingLayout = loadingLayout;
	}
	
	/**
	 * Buttons are re-enabled and the layout hidden before the bitmap check, so even an empty
	 * result restores the page controls.
	 */
	@Override
    public void onLoadingComplete(String url, View v, Bitmap b) {
    loadingLayout.setVisibility(View.GONE);
    adapter.activity.downloadButton.setEnabled(true);
    adapter.activity.shareButton.setEnabled(true);
    adapter.activity.deleteButton.setEnabled(true);
    String urlKey = url;
    // Looked up with the URL and the same second argument 1 that ImagePagerAdapter uses, so the
    // written file is the one instantiateItem reads back.
    File f = adapter.fileCache.getCacheFile(urlKey, 1);
        // A null bitmap, or one with zero width or height, is not written to the cache.
        if (b == null || b.getWidth() == 0 || b.getHeight() == 0) return;
        try {
            FileOutputStream fos = new FileOutputStream(f);
               synchronized(fos) {
                   // JPEG at quality 80 out of 100.
                   b.compress(Bitmap.CompressFormat.JPEG, 80, fos);
               }
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    	// the failure type is read but not reported
    	getFailCodes();
    	failReason.getType().ordinal();
        loadingLayout.setVisibility(View.GONE);
    }
    
    /**
     * Disables the three action buttons while the image loads so they cannot act on a page with no
     * image yet.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    	adapter.activity.downloadButton.setEnabled(false);
    	adapter.activity.shareButton.setEnabled(false);
    	adapter.activity.deleteButton.setEnabled(false);
    	loadingLayout.setVisibility(View.VISIBLE);
    }
}
