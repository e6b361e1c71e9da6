/*
 * Fills a view's context menu with six entries, ids 1 to 6: the five FileActionDialog actions in
 * the same order, plus rename. All entries share group 0 and order 0, so they appear in the order
 * added. This listener only builds the menu and handles no selection.
 */
package com.elrolia.ui;

import android.view.ContextMenu;
import android.view.View;
import com.elrolia.storage.R;

/**
 * Item ids run from 1 to 6, while FileActionDialog reports its labels as indices 0 to 4.
 */
final class FileContextMenuListener implements View.OnCreateContextMenuListener {
    final LocalFileActivity activity;

    FileContextMenuListener(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        menu.add(0, 1, 0, activity.resources.getString(R.string.share_file));
        menu.add(0, 2, 0, activity.getString(R.string.send_to_device));
        menu.add(0, 3, 0, activity.resources.getString(R.string.send_to_friend));
        menu.add(0, 4, 0, activity.resources.getString(R.string.file_info));
        menu.add(0, 5, 0, activity.resources.getString(R.string.delete_file));
        menu.add(0, 6, 0, activity.resources.getString(R.string.rename));
    }
}
