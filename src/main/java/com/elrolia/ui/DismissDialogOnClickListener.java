/*
 * Closes the dialog with dismiss() when pressed, so any cancel listener set on the dialog is not
 * called.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissDialogOnClickListener implements DialogInterface.OnClickListener {


    final LocalFileActivity activity;

    DismissDialogOnClickListener(final LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
