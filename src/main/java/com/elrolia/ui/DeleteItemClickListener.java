/*
 * Dialog confirm handler that passes the SMB location of the folder entry at a fixed position to
 * SmbHelper.prepareMedia and, when that returns a positive count, drops the entry from folderItems
 * and refreshes folderAdapter.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

import com.elrolia.model.Ticket;
import com.elrolia.util.SmbHelper;

import java.net.MalformedURLException;

import jcifs.smb.SmbFile;

final class DeleteItemClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    private final int position;

    DeleteItemClickListener(HomeActivity homeactivity, int i) {
        activity = homeactivity;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        int j = 0;
        try {
            j = SmbHelper.prepareMedia(new SmbFile(((Ticket)activity.folderItems.get(position)).getTitle()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed location leaves j at 0, so the list stays unchanged; the dialog is dismissed
        // either way.
        if (j > 0) {
            activity.folderItems.remove(position);
            activity.folderAdapter.notifyDataSetChanged();
        }
        dialoginterface.dismiss();
    }
}
