/*
 * Dialog button handler that only dismisses the clicked dialog; the stored HomeActivity reference
 * is never read.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    CloseDialogListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
