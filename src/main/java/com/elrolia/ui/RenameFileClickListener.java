/*
 * Applies a rename confirmed in a dialog. The file of fileItems[position] is renamed to the typed
 * text through fileTypeChecker.renameFile. That row is then replaced by a new Ticket built from
 * the same parent directory and the new name, with priority and status copied from the old row.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elrolia.model.Ticket;

import java.io.File;

final class RenameFileClickListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final int position;

    final LocalFileActivity activity;

    RenameFileClickListener(LocalFileActivity activity, final EditText input,
                            final int position) {
        this.activity = activity;
        this.input = input;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String fileName = input.getText().toString();
        // renameFile's outcome is not checked, so the row is rewritten even if the rename did not
        // happen.
        this.activity.fileTypeChecker.renameFile(new File(this.activity.fileItems.get(this.position).getTitle()), fileName);
        this.activity.currentItem = new Ticket();
        this.activity.currentItem.setTitle(new File(new File(this.activity.fileItems.get(this.position).getTitle()).getParent(), fileName).getPath());
        this.activity.currentItem.setPriority(this.activity.fileItems.get(this.position).getPriority());
        this.activity.currentItem.setOwner(fileName);
        this.activity.currentItem.setStatus(this.activity.fileItems.get(this.position).getStatus());
        this.activity.fileItems.set(this.position, this.activity.currentItem);
        this.activity.fileAdapter.notifyDataSetChanged();
        this.activity.localFileList.invalidate();
    }
}
