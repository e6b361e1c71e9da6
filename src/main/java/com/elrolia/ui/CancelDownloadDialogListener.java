/*
 * Cancels the dialog on click; cancel() also triggers any cancel listener set on the dialog before
 * dismissing it.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CancelDownloadDialogListener implements
        DialogInterface.OnClickListener {

    final LocalFileClickListener host;

    CancelDownloadDialogListener(final LocalFileClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
