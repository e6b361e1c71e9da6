/*
 * Negative-button handler for the overwrite-upload prompt; cancel() also fires any
 * OnCancelListener set on the dialog, unlike dismiss().
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CancelDialogListener4 implements DialogInterface.OnClickListener {
    final FileActionClickListener parent;

    CancelDialogListener4(FileActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
