/*
 * Opens a FileActionDialog for the long-pressed entry of LocalFileActivity.audioList, passing its
 * uri, its genre, mode 2 and the row index; returning true consumes the long press.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Track;

final class LocalFileLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final LocalFileHandler owner;

    LocalFileLongClickListener(LocalFileHandler localFileHandler) {
        this.owner = localFileHandler;
    }

    public final boolean onItemLongClick(AdapterView adapterView, View view, int index, long id) {
        new FileActionDialog(owner.activity, ((Track) LocalFileActivity.audioList.get(index)).getUri(), ((Track) LocalFileActivity.audioList.get(index)).getGenre(), 2, index);
        return true;
    }
}
