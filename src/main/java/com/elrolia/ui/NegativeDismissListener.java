/*
 * Negative-button handler for the delete confirmation in MenuClickListener; it only dismisses the
 * dialog, leaving the item and its remote file as they were.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class NegativeDismissListener implements DialogInterface.OnClickListener {
    final MenuClickListener parent;

    NegativeDismissListener(MenuClickListener menuClickListener) {
        this.parent = menuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
