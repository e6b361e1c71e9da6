/*
 * Negative-button handler of the delete prompt in FileActionClickListener; it only dismisses the
 * dialog, leaving the file and lists untouched.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissDialogListener22 implements DialogInterface.OnClickListener {
    final FileActionClickListener parent;

    DismissDialogListener22(FileActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
