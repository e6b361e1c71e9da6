/*
 * Dialog button handler for LocalFileActivity that only dismisses the dialog it was clicked in,
 * with no other effect on the activity.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissDialogListener3 implements DialogInterface.OnClickListener {
    final LocalFileActivity activity;

    DismissDialogListener3(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
