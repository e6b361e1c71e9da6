/*
 * Long-press handler that opens an ItemMenuDialog for the audioList entry at the pressed index
 * with StoragePaths.musicsDir and the code 3; returning true consumes the press.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.util.StoragePaths;

final class HomeDownloadListLongClickListener implements AdapterView.OnItemLongClickListener {
    final HomeActivity activity;

    HomeDownloadListLongClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        new ItemMenuDialog(activity, activity.audioList, i, StoragePaths.musicsDir, 3);
        return true;
    }
}
