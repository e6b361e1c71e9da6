/*
 * Negative-button handler for the rename dialog in MenuClickListener; it closes the dialog, so the
 * typed name is dropped and nothing is renamed.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissButtonListener implements DialogInterface.OnClickListener {
    final MenuClickListener parent;

    DismissButtonListener(MenuClickListener menuClickListener) {
        this.parent = menuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
