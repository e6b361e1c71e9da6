package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.MediaItem;

/**
 * Opens the file action dialog for an entry of the activity's fileItemsBySize when the user
 * long-presses it.
 */
final class ContactLongClickListener implements AdapterView.OnItemLongClickListener {

    final LocalFileHandler owner;

    ContactLongClickListener(LocalFileHandler localFileHandler) {
        this.owner = localFileHandler;
    }

    public final boolean onItemLongClick(AdapterView adapterView, View view, final int index, long id) {
        // Passing 3 tells the shared dialog which list the index belongs to; the other lists pass
        // 1 and 2.
        new FileActionDialog(this.owner.activity, ((MediaItem) this.owner.activity.fileItemsBySize.get(index)).getPath(), ((MediaItem) this.owner.activity.fileItemsBySize.get(index)).getName(), 3, index);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
