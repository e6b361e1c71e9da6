/*
 * Dialog button handler that closes its own dialog with dismiss(); the activity reference it
 * stores plays no part.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class HideDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HideDialogListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
