package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Ticket;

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
        new FileActionDialog(this.owner.activity, ((Ticket) this.owner.activity.fileItemsBySize.get(index)).getTitle(), ((Ticket) this.owner.activity.fileItemsBySize.get(index)).getOwner(), 3, index);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
