package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.util.FileTypeMatcher;

import java.util.List;

import jcifs.smb.SmbFile;

/**
 * Confirm handler: it adds a Job for the selected entry unless finishedTasks already holds one
 * with the same name.
 */
final class AddTaskListener2 implements DialogInterface.OnClickListener {
    final MenuClickListener parent;
    private final List items;

    AddTaskListener2(MenuClickListener menuClickListener, List list) {
        this.parent = menuClickListener;
        this.items = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean z = false;
        // Matching is by exact name (the entry's owner) only. The first match shows a toast and
        // ends the search.
        for (int i2 = 0; i2 < TaskActivity.finishedTasks.size(); i2++) {
            if (((Job) TaskActivity.finishedTasks.get(i2)).getName().equals(((Ticket) this.items.get(this.parent.dialog.position)).getOwner())) {
                z = true;
                Toast.makeText(this.parent.dialog.activity, (int) 2131493036, 0).show();
                break;
            }
        }
        if (!z) {
            // The Job's name, icon id, URL and startedAt are filled the same way as in
            // MenuClickListener's case 1.
            this.parent.dialog.activity.pendingTransfer = new Job();
            this.parent.dialog.activity.pendingTransfer.setName(((Ticket) this.items.get(this.parent.dialog.position)).getOwner());
            int iconResource = FileTypeMatcher.getInstance(this.parent.dialog.activity).getIconResource(((Ticket) this.items.get(this.parent.dialog.position)).getOwner());
            this.parent.dialog.activity.pendingTransfer.setRetryCount(iconResource);
            this.parent.dialog.activity.pendingTransfer.setUrl(((Ticket) this.items.get(this.parent.dialog.position)).getTitle());
            try {
                // If length() throws, startedAt is left unset and the Job is still added.
                this.parent.dialog.activity.pendingTransfer.setStartedAt((int) new SmbFile(((Ticket) this.items.get(this.parent.dialog.position)).getTitle()).length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            TaskActivity.finishedTasks.add(this.parent.dialog.activity.pendingTransfer);
            Toast.makeText(this.parent.dialog.activity.context, (int) 2131492899, 0).show();
        }
    }
}
