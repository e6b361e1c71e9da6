package com.elrolia.ui;

import android.content.DialogInterface;

final class ShowDialogDismissListener implements DialogInterface.OnClickListener {
    final FileActionClickListener parent;

    ShowDialogDismissListener(FileActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismisses the activity's managed dialog with id 1, not the dialog passed in.
        parent.parent.activity.dismissDialog(1);
    }
}
