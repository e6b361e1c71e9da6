/*
 * Flips the paused flag of the TransferState at a fixed position in FileListAdapter's public items
 * list each time its checkbox is clicked.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.model.TransferState;

final class FileCheckClickListener implements View.OnClickListener {
    final FileListAdapter owner;
    private final int position;

    FileCheckClickListener(FileListAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        // The item changes in place and the adapter is not notified. The CheckBox's own toggle
        // keeps the shown state in step until the next bind reads isPaused again.
        if (((TransferState) this.owner.items.get(this.position)).isPaused()) {
            ((TransferState) this.owner.items.get(this.position)).setPaused(false);
        } else {
            ((TransferState) this.owner.items.get(this.position)).setPaused(true);
        }
    }
}
