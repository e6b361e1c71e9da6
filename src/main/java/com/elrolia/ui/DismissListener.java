/*
 * Click handler that dismisses the dialog it belongs to and ignores which button was pressed.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    DismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
