/*
 * Dismisses the dialog on click; unlike cancel(), dismiss() does not invoke the dialog's cancel
 * listener.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissDeleteDialogListener implements
        DialogInterface.OnClickListener {
    final LocalFileActivity activity;

    DismissDeleteDialogListener(final LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
