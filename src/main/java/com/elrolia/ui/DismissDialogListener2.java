/*
 * Cancel handler for the remote file info dialog; it calls dismissDialog(1) on the activity
 * instead of acting on the DialogInterface it receives.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final MenuClickListener parent;

    DismissDialogListener2(MenuClickListener menuClickListener) {
        this.parent = menuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.parent.dialog.activity.dismissDialog(1);
    }
}
