/*
 * Feeds the home ViewPager the views in activity.pageViews, using each view as its own page key;
 * the page count is the size of that list.
 */
package com.elrolia.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class HomePagerAdapter extends PagerAdapter {
    final HomeActivity activity;

    private HomePagerAdapter(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    HomePagerAdapter(HomeActivity homeActivity, byte b) {
        this(homeActivity);
    }

    /**
     * Removes the same view that instantiateItem added for this index.
     */
    @Override
    public final void destroyItem(View view, int index, Object paramObject) {
        ((ViewPager) view).removeView((View) activity.pageViews.get(index));
    }

    @Override
    public final void finishUpdate(View paramView) {
    }

    @Override
    public final int getCount() {
        return activity.pageViews.size();
    }

    /**
     * The view is added to the pager and returned as the key, so isViewFromObject can match pages
     * by identity.
     */
    @Override
    public final Object instantiateItem(View view, int index) {
        ((ViewPager) view).addView((View) activity.pageViews.get(index));
        return activity.pageViews.get(index);
    }

    @Override
    public final boolean isViewFromObject(View paramView, Object paramObject) {
        if (paramView == paramObject) {
            return true;
        }
        return false;
    }

    @Override
    public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {
    }

    /**
     * Returning null saves no adapter state, and restoreState does nothing with what it is given.
     */
    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(View paramView) {
    }
}
