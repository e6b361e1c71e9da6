/*
 * Renames one remote item after the user confirms the rename dialog. It passes the item's SmbFile
 * and the typed name to SmbHelper.renameFile. Only on success does it update the Ticket's owner
 * and title, copy the change into the Track at the same position in HomeActivity.musicList for tab
 * 3, and refresh the adapter for the tab.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elrolia.model.Ticket;
import com.elrolia.model.Track;
import com.elrolia.util.SmbHelper;

import java.io.File;
import java.util.List;

import jcifs.smb.SmbFile;

final class RenameListener implements DialogInterface.OnClickListener {
    final MenuClickListener parent;
    private final EditText input;
    private final List items;
    private final int tab;

    RenameListener(MenuClickListener menuClickListener, EditText editText, List list, int i) {
        this.parent = menuClickListener;
        this.input = editText;
        this.items = list;
        this.tab = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The text is used as typed, with no trimming, so an empty name is passed to renameFile as
        // it is.
        String editable = this.input.getText().toString();
        try {
            // The model changes only after renameFile returns true. On false or an exception the
            // Ticket is left as it was.
            if (!SmbHelper.renameFile(new SmbFile(((Ticket) this.items.get(this.parent.dialog.position)).getTitle()), editable)) {
                return;
            }
            String title = ((Ticket) this.items.get(this.parent.dialog.position)).getTitle();
            // The new path is the old one up to its last slash, then File.separator and the new
            // name. Example: a title ending in /dir/a.txt renamed to b.txt becomes .../dir/b.txt.
            // With no slash, str2 stays null and the title is set to null.
            int lastIndexOf = title.lastIndexOf("/");
            String str2 = null;
            if (lastIndexOf != -1) {
                String str = title.substring(0, lastIndexOf);
                str2 = String.valueOf(str) + File.separator + editable;
            }
            ((Ticket) this.items.get(this.parent.dialog.position)).setOwner(editable);
            ((Ticket) this.items.get(this.parent.dialog.position)).setTitle(str2);
            // Tab 3 also updates the Track at the same index: setGenre gets the new name and
            // setUri the new path, keeping musicList in step with the Ticket.
            if (this.tab == 3) {
                ((Track) HomeActivity.musicList.get(this.parent.dialog.position)).setGenre(editable);
                ((Track) HomeActivity.musicList.get(this.parent.dialog.position)).setUri(str2);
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
        } catch (Exception e) {
            // Failures are only logged; no message is shown, and the dialog closes through its
            // button as usual.
            e.printStackTrace();
        }
    }
}
