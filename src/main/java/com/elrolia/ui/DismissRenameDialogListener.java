/*
 * Closes the dialog through dismiss() on click, without running any cancel listener attached to
 * it.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissRenameDialogListener implements
        DialogInterface.OnClickListener {
    final LocalFileActivity activity;

    DismissRenameDialogListener(final LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
