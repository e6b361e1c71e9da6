package com.elrolia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.elrolia.R;
import com.elrolia.ui.MainActivity;

import java.util.List;

/**
 * The Class ViewPagerAdapter.
 */
public class ViewPagerAdapter extends PagerAdapter {

	
	/**
	 * Name of the preference file that holds the "isFirstIn" flag written by savePreferences.
	 */
	private final String prefName = "first_pref";
	/** The views. */
	private List views;

	/** The activity. */
	Activity activity;


	@Override
	public int getCount() {
		// A null view list reports zero pages instead of failing.
		if (views != null)
			return views.size();
		else
			return 0;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// Each page's key object is the view itself, so only identity is compared.
		return view == (object);
	}

	@Override
	public Object instantiateItem(View collection, int position) {

		((ViewPager) collection).addView((View) views.get(position), 0);

	
		// Only the last page wires the done button. The page is added first so that the lookup
		// through the pager can find btnDone inside it.
		if (position == views.size() - 1) {
			LinearLayout root = (LinearLayout) collection
					.findViewById(R.id.btnDone);
			root.setOnClickListener(new PagerClickListener(this));
		}

		return views.get(position);
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) views.get(arg1));

	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// No state is kept across recreation, and restoreState ignores what it is given.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}

	/**
	 * Instantiates a new view pager adapter.
	 * 
	 * @param views
	 *          the views
	 * @param playerActivity
	 *          the player activity
	 */
	public ViewPagerAdapter(List views, Activity playerActivity ) {
		this.views = views;
		activity = playerActivity;

	}

	/**
	 * Save preferences: marks the first start as done.
	 * 
	 * @param adapter
	 *          the adapter
	 */
	static void savePreferences(ViewPagerAdapter adapter) {
		SharedPreferences.Editor editor = adapter.activity.getSharedPreferences(adapter.prefName,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isFirstIn", false);
		// commit writes synchronously, so the flag is stored when this call returns.
		editor.commit();
	}

	/**
	 * Opens the main activity and closes the current one.
	 * 
	 * @param adapter
	 *          the adapter
	 */
	static void goHome(ViewPagerAdapter adapter) {
		Intent intent = new Intent(adapter.activity, MainActivity.class);
		adapter.activity.startActivity(intent);
		// Finishing removes this activity from the back stack, so Back from the main screen does
		// not return here.
		adapter.activity.finish();
	}

	
}
