/*
 * PagerAdapter over NetDownloadManagerActivity.pageViews. Each page is the prebuilt View at its
 * index: it is added to the container on instantiate, removed on destroy, and the View itself
 * serves as the page key.
 */
package com.elrolia.ui.browser;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class DownloadPagerAdapter extends PagerAdapter {
    final NetDownloadManagerActivity activity;

    DownloadPagerAdapter(NetDownloadManagerActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        return activity.pageViews.size();
    }

    public final boolean isViewFromObject(View v, Object o) {
        // Identity comparison works because instantiateItem returns the same View it added.
        return v == o;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) activity.pageViews.get(position));
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

    public final CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * The default PagerAdapter result is POSITION_UNCHANGED, so notifyDataSetChanged keeps
     * existing pages rather than recreating them.
     */
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
