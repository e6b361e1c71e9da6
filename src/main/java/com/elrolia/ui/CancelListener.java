/*
 * Negative-button handler for the dialog MenuClickListener shows when the item already exists
 * locally; cancel() closes it and fires its cancel listener, if one is set.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    final MenuClickListener parent;

    CancelListener(MenuClickListener menuClickListener) {
        this.parent = menuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
