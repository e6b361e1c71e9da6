/*
 * Feeds the task screen's ViewPager from the activity's pageViews list. Each page object is the
 * view itself: it is added to the pager when instantiated and removed when destroyed. No pager
 * state is saved or restored.
 */
package com.elrolia.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class TaskPagerAdapter extends PagerAdapter{
	
	final TaskActivity activity;
	
	private TaskPagerAdapter(TaskActivity activity) {
		
		this.activity = activity;
	}

	/**
	 * The byte argument is unused; it only selects this package-visible constructor over the
	 * private one.
	 */
	TaskPagerAdapter(TaskActivity activity, byte b) {
		this(activity);
	}
	
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(activity.pageViews.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		// The page count follows pageViews. After that list changes, notifyDataSetChanged must be
		// called for the pager to see the change.
		return activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(activity.pageViews.get(arg1));
		// Returning the view itself lets isViewFromObject match pages by identity.
		return activity.pageViews.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}
	
	@Override
	public Parcelable saveState() {
		return null;
	}
	
	@Override
	public void startUpdate(View arg0) {
	}
}
