/*
 * Applies the name typed in the rename dialog to the folder entry at a fixed position:
 * SmbHelper.renameFile renames it on the share, and only on success the entry in folderItems is
 * replaced and the list redrawn.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elrolia.model.Ticket;
import com.elrolia.util.SmbHelper;

import java.net.MalformedURLException;

import jcifs.smb.SmbFile;

final class RenameItemClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    private final EditText editText;
    private final int position;

    RenameItemClickListener(HomeActivity homeactivity, EditText edittext1, int i) {
        activity = homeactivity;
        editText = edittext1;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        String s = editText.getText().toString();
        String title = ((Ticket)activity.folderItems.get(position)).getTitle();
        SmbFile file = null;
        boolean flag;
        try {
            file = new SmbFile(title);
            flag = SmbHelper.renameFile(file, s);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            flag = false;
        }
        // A malformed location or a false result from renameFile leaves the list untouched; past
        // this point file is non-null, since flag only becomes true after it was built.
        if (!flag)
            return;

        // A fresh Ticket copies priority and status and takes the new name as owner. The
        // title becomes the renamed location.
        activity.currentItem = new Ticket();
        activity.currentItem.setPriority(((Ticket)activity.folderItems.get(position)).getPriority());
        activity.currentItem.setOwner(s);
        activity.currentItem.setStatus(((Ticket)activity.folderItems.get(position)).getStatus());
        // The same parent that SmbHelper.renameFile renames into.
        activity.currentItem.setTitle(file.getParent() + s + (title.endsWith("/") && !s.endsWith("/") ? "/" : ""));
        // Example: a title ending .../share/old/ renamed to new keeps the trailing slash and
        // becomes .../share/new/, while .../share/a.txt renamed to b.txt becomes .../share/b.txt.
        activity.folderItems.set(position, activity.currentItem);
        activity.folderAdapter.notifyDataSetChanged();
        activity.folderListView.invalidate();
    }
}
