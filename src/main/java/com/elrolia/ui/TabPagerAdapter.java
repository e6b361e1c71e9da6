/*
 * Serves a fixed list of prebuilt page views to the ViewPager. Each page object is the View
 * itself, added to the container on instantiate and removed on destroy, so isViewFromObject is a
 * plain identity check.
 */
package com.elrolia.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class TabPagerAdapter extends PagerAdapter {
    final LocalFileActivity activity;
    private List views;

    public TabPagerAdapter(LocalFileActivity localfileactivity, List list) {
        super();
        this.activity = localfileactivity;
        views = list;
    }

    public final void destroyItem(ViewGroup group, int i, Object obj) {
        group.removeView((View) views.get(i));
    }

    public final int getCount() {
        return views.size();
    }

    public final Object instantiateItem(ViewGroup group, int i) {
        group.addView((View) views.get(i), 0);
        return views.get(i);
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
