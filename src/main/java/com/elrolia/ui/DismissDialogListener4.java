/*
 * Dialog button listener whose only action is to dismiss the dialog it was clicked in.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissDialogListener4 implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
	
    DismissDialogListener4(MainActivity mainactivity) {
        super();
        this.activity = mainactivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
