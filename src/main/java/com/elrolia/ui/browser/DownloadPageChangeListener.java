/*
 * ViewPager listener that, when a page is selected, marks NetDownloadManagerActivity as dirty,
 * switches the activity to that page through switchOn and refreshes its adapters. Scroll callbacks
 * are ignored.
 */
package com.elrolia.ui.browser;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class DownloadPageChangeListener implements OnPageChangeListener {
    final NetDownloadManagerActivity activity;

    DownloadPageChangeListener(NetDownloadManagerActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrollStateChanged(int arg0) {
    }

    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public final void onPageSelected(int arg0) {
        // While dirty is true, RouteStateTimerTask skips its router polling.
        NetDownloadManagerActivity.dirty = true;
        NetDownloadManagerActivity.switchOn(activity, arg0);
        activity.refreshAdapters();
    }
}
