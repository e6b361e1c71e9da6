/*
 * Reacts to page changes on the task screen by recoloring the three tab buttons and sliding the
 * tab indicator. The static TaskActivity.currentTab still holds the previous page when the
 * animation is chosen, since its start x depends on where the indicator was. currentTab is updated
 * to the new page before the animation is started.
 */
package com.elrolia.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.elrolia.storage.R;

final class TaskPageChangeListener implements ViewPager.OnPageChangeListener {

	final TaskActivity activity;
	
	private TaskPageChangeListener(TaskActivity activity){
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	TaskPageChangeListener(TaskActivity activity, byte b){
		this(activity);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		TranslateAnimation animation = null;
		// All three buttons are reset to wheat first, so only the selected tab ends up roselt.
		activity.firstTabButton.setTextColor(activity.getResources().getColor(R.color.wheat));
		activity.secondTabButton.setTextColor(activity.getResources().getColor(R.color.wheat));
		activity.thirdTabButton.setTextColor(activity.getResources().getColor(R.color.wheat));
		switch (arg0) {
			case 0:
				// Going to page 0 slides from tabWidth (from page 1) or from tabWidthDouble (from
				// page 2) to x 0. If currentTab is already 0, animation stays null and the
				// indicator does not move.
				if (TaskActivity.currentTab == 1) {
					animation = new TranslateAnimation(activity.tabWidth, 0, 0, 0);
				} else if (TaskActivity.currentTab == 2) {
					animation = new TranslateAnimation(activity.tabWidthDouble, 0, 0, 0);
				}
				activity.firstTabButton.setTextColor(activity.getResources().getColor(R.color.roselt));
				break;
			case 1:
				if (TaskActivity.currentTab == 0) {
					// Going to page 1 from page 2 slides from tabWidthDouble to tabWidth. From
					// page 0, or when currentTab is already 1, it slides from indicatorMargin to
					// tabWidth.
					animation = new TranslateAnimation(activity.indicatorMargin, activity.tabWidth, 0, 0);
				} else if (TaskActivity.currentTab == 2) {
					animation = new TranslateAnimation(activity.tabWidthDouble, activity.tabWidth, 0, 0);
				} else {
					animation = new TranslateAnimation(activity.indicatorMargin, activity.tabWidth, 0, 0);
				}
				activity.secondTabButton.setTextColor(activity.getResources().getColor(R.color.roselt));
				break;
			case 2:
				if (TaskActivity.currentTab == 0) {
					// Going to page 2 from page 1 slides from tabWidth to tabWidthDouble. From
					// page 0, or when currentTab is already 2, it slides from indicatorMargin to
					// tabWidthDouble.
					animation = new TranslateAnimation(activity.indicatorMargin, activity.tabWidthDouble, 0, 0);
				} else if (TaskActivity.currentTab == 1) {
					animation = new TranslateAnimation(activity.tabWidth, activity.tabWidthDouble, 0, 0);
				} else {
					animation = new TranslateAnimation(activity.indicatorMargin, activity.tabWidthDouble, 0, 0);
				}
				activity.thirdTabButton.setTextColor(activity.getResources().getColor(R.color.roselt));
				break;
		}
		TaskActivity.currentTab = arg0;
		if (animation != null) {
			// setFillAfter keeps the indicator at its end position once the 150 ms animation
			// finishes, instead of letting it snap back.
			animation.setFillAfter(true);
			animation.setDuration(150);
			activity.tabIndicator.startAnimation(animation);
		}
	}

}
