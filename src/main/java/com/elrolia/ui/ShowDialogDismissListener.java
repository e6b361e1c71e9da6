/*
 * Cancel-button handler of the file info dialog from FileActionClickListener; like
 * DismissListener2, it only dismisses the dialog.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class ShowDialogDismissListener implements DialogInterface.OnClickListener {
    final FileActionClickListener parent;

    ShowDialogDismissListener(FileActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
