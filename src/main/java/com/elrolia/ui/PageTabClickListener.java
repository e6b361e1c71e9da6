/*
 * Click listener bound to one page index; clicking its tab switches the home pager to that page.
 */
package com.elrolia.ui;

import android.view.View;

//文件标签页事件监听
final class PageTabClickListener implements View.OnClickListener {
    final com.elrolia.ui.HomeActivity activity;
    private int pageIndex;

    public PageTabClickListener(HomeActivity homeActivity, int index) {
        activity = homeActivity;
        pageIndex = 0;
        pageIndex = index;
    }

    @Override
    public final void onClick(View view) {
        activity.pager.setCurrentItem(pageIndex);
    }
}
