/*
 * Dialog button handler that dismisses the activity's managed dialog with id 1 through
 * dismissDialog, not the dialog passed in.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class ReleaseDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    ReleaseDialogListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.dismissDialog(1);
    }
}
