/*
 * Confirm-button handler for the remote file info dialog built in MenuClickListener; it dismisses
 * that dialog whichever button index is passed.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CloseListener implements DialogInterface.OnClickListener {
    final MenuClickListener parent;

    CloseListener(MenuClickListener menuClickListener) {
        this.parent = menuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
