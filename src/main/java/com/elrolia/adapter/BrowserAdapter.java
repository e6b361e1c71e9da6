package com.elrolia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The Class BrowserAdapter.
 */
public class BrowserAdapter extends FragmentPagerAdapter {

	/**
	 * Instantiates a new browser adapter.
	 * 
	 * @param fm
	 *          the fm
	 * @param fragments
	 *          the fragments
	 */
	public BrowserAdapter(FragmentManager fm, ArrayList fragments) {
		super(fm);
		// The list is held by reference, not copied, so later changes to it change what the pager
		// shows; every element must be a Fragment.
		this.fragments = fragments;
	}

	/** The fragments. */
	private ArrayList fragments;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {

		return fragments.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.FragmentPagerAdapter#getItem(int)
	 */
	@Override
	public Fragment getItem(int position) {

		// Throws ClassCastException if the element is not a Fragment; position must be below
		// getCount().
		return (Fragment) fragments.get(position);
	}

}
