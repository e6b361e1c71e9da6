/*
 * Dismisses the dialog on click; dismiss() skips the dialog's cancel listener, which only cancel()
 * would trigger.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissOptionsDialogListener implements DialogInterface.OnClickListener {
    final LocalFileActivity activity;

    DismissOptionsDialogListener(final LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
