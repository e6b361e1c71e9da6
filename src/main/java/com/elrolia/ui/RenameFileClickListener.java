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

    /**
     * Renames the file on disk, then replaces the list entry with a new Ticket holding the old
     * priority and status and the new name as owner.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The typed text is used as is; empty or repeated names are not checked here.
        String fileName = input.getText().toString();
        this.activity.fileInfoLoader.renameFile(new File(this.activity.fileList.get(this.position).getTitle()), fileName);
        // The title is not copied over, so the replaced entry no longer carries a file path.
        this.activity.renamedItem = new Ticket();
        this.activity.renamedItem.setPriority(this.activity.fileList.get(this.position).getPriority());
        this.activity.renamedItem.setOwner(fileName);
        this.activity.renamedItem.setStatus(this.activity.fileList.get(this.position).getStatus());
        this.activity.fileList.set(this.position, this.activity.renamedItem);
        this.activity.fileAdapter.notifyDataSetChanged();
        this.activity.fileListView.invalidate();
    }
}
