/*
 * Long-press handler that opens an ItemMenuDialog for the videoList entry at the pressed index
 * with StoragePaths.moviesDir and the code 2; returning true consumes the press.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.util.StoragePaths;

final class HomeListLongClickListener implements AdapterView.OnItemLongClickListener {
    final HomeActivity activity;

    HomeListLongClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        new ItemMenuDialog(activity, activity.videoList, i, StoragePaths.moviesDir, 2);
        return true;
    }
}
