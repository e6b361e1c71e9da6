/*
 * Dialog button handler that queues the folder entry at a fixed position as a transfer task in the
 * static TaskActivity.finishedTasks list. It first scans that list for a Job whose name equals the
 * entry's owner string. On a match it only shows a toast; otherwise it fills
 * activity.pendingTransfer from the entry, appends it and shows a confirming toast.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.util.FileTypeMatcher;

import jcifs.smb.SmbFile;

final class AddTaskClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    private final int position;

    AddTaskClickListener(HomeActivity homeactivity, int i) {
        activity = homeactivity;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        int j = 0;
        // Linear scan: j becomes 1 on the first name match and the loop breaks, so an entry whose
        // owner is already queued is never added twice.
        for (int index = 0; index < TaskActivity.finishedTasks.size(); index++) {
            if (!((Job)TaskActivity.finishedTasks.get(index)).getName().equals(((Ticket)activity.folderItems.get(position)).getOwner())) {
                continue;
            }
            j = 1;
            Toast.makeText(activity, 2131493036, 0).show();
            break;
        }

        if (j == 0) {
            int k = FileTypeMatcher.getInstance(activity).getIconResource(((Ticket)activity.folderItems.get(position)).getOwner());
            activity.pendingTransfer.setRetryCount(k);
            activity.pendingTransfer.setName(((Ticket)activity.folderItems.get(position)).getOwner());
            activity.pendingTransfer.setUrl(((Ticket)activity.folderItems.get(position)).getTitle());
            try {
                // The file size is read over SMB and narrowed to int; if this lookup throws, the
                // task is still added with whatever start value pendingTransfer already held.
                activity.pendingTransfer.setStartedAt((int) (new SmbFile(((Ticket)activity.folderItems.get(position)).getTitle())).length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            TaskActivity.finishedTasks.add(activity.pendingTransfer);
            Toast.makeText(activity.context, 2131492899, 0).show();
        }
    }
}
