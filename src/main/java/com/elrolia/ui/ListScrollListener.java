/*
 * Saves the file list's resting place whenever scrolling stops: the first visible position goes
 * into activity.scrollPosition and that row's top offset into scrollOffset.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {

    final LocalFileActivity activity;

    ListScrollListener(final LocalFileActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty; only the transition to idle is acted on.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        // onScroll时刻被调用
    }

    /**
     * savedPosition and savedOffset both change only on idle, so the two come from the same
     * moment.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滚动时
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 取得当前可见区域的第一条记录的位置
            activity.scrollPosition = this.activity.localFileList
                    .getFirstVisiblePosition();
        }

        // The offset is saved only when fileItems is non-null, while the position above is saved
        // regardless; getTop is negative for a partly hidden row, e.g. -20 when 20 px are scrolled
        // off.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && this.activity.fileItems != null) {

            // 取得指定位置（这里为第一条可见区域的记录）的视图
            View v = activity.localFileList.getChildAt(0);

            // 判断v是否为空，空值调用v.getTop()会抛空指针
            activity.scrollOffset = (v == null) ? 0 : v.getTop();
        }
    }
}
