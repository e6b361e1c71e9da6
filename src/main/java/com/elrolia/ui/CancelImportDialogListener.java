/*
 * Cancels the dialog when pressed; cancel() runs the dialog's cancel listener, if one is set, and
 * then dismisses it.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CancelImportDialogListener implements
        DialogInterface.OnClickListener {

    final LocalFileClickListener host;

    CancelImportDialogListener(final LocalFileClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
