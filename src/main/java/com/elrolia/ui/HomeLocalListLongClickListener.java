/*
 * Long-press handler that opens an ItemMenuDialog for the documentList entry at the pressed index
 * with StoragePaths.documentsDir and the code 4; returning true consumes the press.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.util.StoragePaths;

final class HomeLocalListLongClickListener implements AdapterView.OnItemLongClickListener {
    final HomeActivity activity;

    HomeLocalListLongClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        new ItemMenuDialog(activity, activity.documentList, i, StoragePaths.documentsDir, 4);
        return true;
    }
}
