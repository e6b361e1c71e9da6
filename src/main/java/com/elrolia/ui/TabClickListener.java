/*
 * Tab button listener bound to one page index: a click switches the pager to that page, restores
 * localFileList's saved scroll position, and records the index as tabIndex.
 */
package com.elrolia.ui;

import android.view.View;

final class TabClickListener implements android.view.View.OnClickListener {
    private int index;
    final LocalFileActivity activity;

    public TabClickListener(LocalFileActivity localfileactivity, int i) {
        super();
        this.activity = localfileactivity;
        index = 0;
        index = i;
    }

    public final void onClick(View view) {
        activity.pager.setCurrentItem(index);
        activity.localFileList.setSelectionFromTop(activity.scrollPosition, activity.scrollOffset);
        activity.tabIndex = index;
    }
}
