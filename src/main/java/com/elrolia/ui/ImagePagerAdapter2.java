/*
 * Pager adapter that builds one zoomable view per entry of the activity's imagePaths. The image is
 * decoded from each entry's session-key path, rotated upright, and recorded in two maps keyed by
 * position. touchViews holds the views, and the activity's bitmapCache holds the bitmaps.
 * destroyItem undoes this by releasing the view and recycling the cached bitmap. The activity's
 * currentBitmap field is reused as scratch, so it holds whichever page was last created or
 * destroyed, not necessarily the visible one.
 */
package com.elrolia.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.elrolia.assist.DataSetAdapter;
import com.elrolia.assist.ImageViewTouch;
import com.elrolia.model.Session2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class ImagePagerAdapter2 extends DataSetAdapter {
	final GalleryForLocalActivity activity;

	ImagePagerAdapter2(GalleryForLocalActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Maps page position to its ImageViewTouch. Entries are added in instantiateItem and removed
	 * in destroyItem.
	 */
	public Map touchViews = new HashMap();

	@Override
	public final int getCount() {
		return this.activity.imagePaths.size();
	}

	@Override
	public final Object instantiateItem(View viewGroup, int position) {
		ImageViewTouch imageView = new ImageViewTouch(this.activity);
		// -1 for both sizes is MATCH_PARENT, so each page fills the pager. The background is
		// opaque black as an ARGB int.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		imageView.setBackgroundColor(-16777216);
		imageView.setFocusableInTouchMode(true);

		String path = ((Session2) this.activity.imagePaths.get(position)).getSessionKey();

		this.activity.currentBitmap = GalleryForLocalActivity
				.decodeSampledBitmap(new File(path));

		int degrees = GalleryForLocalActivity.getRotationDegrees(path);
		// With 90 degrees, a 400x300 bitmap becomes 300x400. createBitmap can return the source
		// itself, so the source is recycled only when a new bitmap was made.
		if (degrees != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			Bitmap source = this.activity.currentBitmap;
			this.activity.currentBitmap = Bitmap.createBitmap(
					source, 0,
					0, source.getWidth(),
					source.getHeight(), matrix, true);
			if (this.activity.currentBitmap != source)
				source.recycle();
		}
		imageView.setDisplayBitmap(this.activity.currentBitmap);
		((com.elrolia.assist.ViewPager) viewGroup).addView(imageView);
		touchViews.put(position, imageView);
		// The bitmap is cached by position so destroyItem can find and recycle it after this page
		// leaves the pager.
		this.activity.bitmapCache.put(position, this.activity.currentBitmap);
		return imageView;
	}

	@Override
	public final void destroyItem(View containerView, int position,
			Object object) {
		ImageViewTouch view = (ImageViewTouch) object;
		view.imageHolder.release();
		view.recycle();
		((com.elrolia.assist.ViewPager) containerView).removeView(view);
		touchViews.remove(position);
		// The bitmapCache entry is left in place. The isRecycled check keeps a stale entry from
		// being recycled twice, and instantiateItem overwrites it if the page returns.
		if (this.activity.bitmapCache.containsKey(position)) {
			this.activity.currentBitmap = (Bitmap) this.activity.bitmapCache
					.get(position);

			if ((this.activity.currentBitmap != null)
					&& (!this.activity.currentBitmap.isRecycled()))
				this.activity.currentBitmap.recycle();
		}
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Identity comparison: a page view matches only the exact object instantiateItem returned
		// for it.
		if (view == (ImageViewTouch) object) {
			return true;
		}
		return false;
	}

	@Override
	public final int getItemPosition() {
		return -2;
	}

}
