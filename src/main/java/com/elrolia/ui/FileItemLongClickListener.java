package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Route;

/**
 * Opens the file action dialog for a long-pressed videoItems entry.
 */
final class FileItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final LocalFileHandler owner;

    FileItemLongClickListener(LocalFileHandler localFileHandler) {
        this.owner = localFileHandler;
    }

    public final boolean onItemLongClick(AdapterView adapterView, View view, int index, long id) {
        // Mode 1 marks a videoItems index, as opposed to modes 2 and 3 used by the other lists.
        new FileActionDialog(owner.activity, ((Route) owner.activity.videoItems.get(index)).getCarrier(), ((Route) owner.activity.videoItems.get(index)).getDestination(), 1, index);
        return true;
    }
}
