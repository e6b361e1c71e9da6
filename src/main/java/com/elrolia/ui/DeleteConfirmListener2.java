/*
 * Deletes one item after the user confirms in the delete dialog from MenuClickListener. It calls
 * SmbHelper.prepareMedia on the title path of the item at the menu position. On a positive result
 * it removes that Ticket and refreshes the adapter chosen by tab, where tab 3 also removes the
 * Track at the same position from HomeActivity.musicList. Failures show a toast.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.model.Ticket;
import com.elrolia.storage.R;
import com.elrolia.util.SmbHelper;

import java.util.List;

import jcifs.smb.SmbFile;

final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final MenuClickListener parent;
    private final List items;
    private final int tab;

    DeleteConfirmListener2(MenuClickListener menuClickListener, List list, int i) {
        this.parent = menuClickListener;
        this.items = list;
        this.tab = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            if (SmbHelper.prepareMedia(new SmbFile(((Ticket) this.items.get(this.parent.dialog.position)).getTitle())) > 0) {
                // The Ticket is read before removal, so the position still points at the chosen
                // item; remove then drops the first element equal to it.
                this.items.remove(this.items.get(this.parent.dialog.position));
                if (this.tab == 3) {
                    if (HomeActivity.musicList != null) {
                        // The Track is found by the same position, so audio items and musicList
                        // must line up index for index.
                        HomeActivity.musicList.remove(HomeActivity.musicList.get(this.parent.dialog.position));
                    }
                    if (this.parent.dialog.activity.audioAdapter != null) {
                        this.parent.dialog.activity.audioAdapter.notifyDataSetChanged();
                    }
                } else if (this.tab == 2) {
                    if (this.parent.dialog.activity.videoAdapter != null) {
                        this.parent.dialog.activity.videoAdapter.notifyDataSetChanged();
                    }
                } else if (this.tab == 4 && this.parent.dialog.activity.documentAdapter != null) {
                    this.parent.dialog.activity.documentAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.parent.dialog.activity, R.string.delete_failed, Toast.LENGTH_SHORT).show();
        }
        // Runs after a success, a non-positive result or an exception alike, so the dialog always
        // closes.
        dialogInterface.dismiss();
    }
}
