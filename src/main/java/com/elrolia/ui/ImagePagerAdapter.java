/*
 * Pager adapter over GalleryActivity's Ticket list. For each page it inflates a layout, hides the
 * activity's toolbar and container, and loads the image. It first decodes the ImageCache file
 * keyed by the HTTP URL built from the ticket title; failing that, it asks the activity's image
 * loader with an ImageLoadListener that writes the result back to the same cache. Decoded bitmaps
 * are stored in activity.bitmapCache by position and recycled when their page is destroyed.
 */
package com.elrolia.ui;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elrolia.storage.R;
import com.elrolia.assist.DragImageView;
import com.elrolia.assist.ImageCache;
import com.elrolia.model.Ticket;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ImagePagerAdapter extends PagerAdapter {

	/**
	 * The adapter's own map; in this class only destroyItem touches it, while decoded bitmaps go
	 * into activity.bitmapCache.
	 */
	public Map bitmapCache;
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list itself, so getCount follows later changes to that list.
	 */
	private ArrayList items;
	ImageCache fileCache;
	final GalleryActivity activity;
	
	ImagePagerAdapter(GalleryActivity activity, ArrayList dataLists) {
		this.activity = activity;
		bitmapCache = new HashMap();
		items = dataLists;
		inflater = activity.getLayoutInflater();
		fileCache = new ImageCache(activity);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		View view = (View)object;
		ViewPager pager = (ViewPager)container;
		pager.removeView(view);
		// When a bitmap was decoded for this position, it is recycled to release its pixels; the
		// map entry remains until put replaces it on a rebuild.
		bitmapCache.remove(position);
		if (activity.bitmapCache.containsKey(position)) {
			activity.currentBitmap = (Bitmap)activity.bitmapCache.get(position);
	    	if (activity.currentBitmap != null && !activity.currentBitmap.isRecycled()) {
	    		activity.currentBitmap.recycle();
	    	}
	    }
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		View rootView = inflater.inflate(R.layout.iview_for_controller, null);
		final DragImageView image = (DragImageView) rootView.findViewById(R.id.photoview);
		// Each page starts with the bars hidden; tapping the image runs ToggleBarsListener, which
		// shows them again.
		activity.container.setVisibility(View.GONE);
	    activity.toolbar.setVisibility(View.GONE);
		image.setOnClickListener(new ToggleBarsListener(this));
		final LinearLayout spinner = (LinearLayout) rootView.findViewById(R.id.loading);
		String uri = activity.shareHelper.toHttpUrl(((Ticket) items.get(position)).getTitle());
		// Ends up as the position of the page instantiated last, which can be a neighbour of the
		// visible page.
		activity.initialPosition = position;
		File f = fileCache.getCacheFile(uri, 1);
        Bitmap b = null;
        if (f.getName() != null){
	        synchronized (f) {
	            b = activity.decodeSampledBitmap(f);
	         }
        }
        // A cache hit sets the image directly and hides the spinner; a miss leaves the spinner for
        // ImageLoadListener to hide.
        if (b != null) {
         	activity.bitmapCache.put(position, b);
         	image.setImageBitmap(b);
            spinner.setVisibility(View.GONE);
        } else {
	         activity.imageLoader.displayImage(uri, image, activity.displayOptions, new ImageLoadListener(this, spinner));
        }
        ViewPager pager = (ViewPager)container;
        // isViewFromObject matches this view by identity against the object returned here.
        pager.addView(rootView, 0);
        return rootView;
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		return container == (View)object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}

}
