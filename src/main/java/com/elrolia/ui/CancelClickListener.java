/*
 * On click, cancels the dialog that owns the pressed button, which dismisses it and fires its
 * cancel listener if one is set.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final LocalFileClickListener dialog;

    CancelClickListener(LocalFileClickListener localFileClickListener) {
        dialog = localFileClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int paramInt) {
        dialogInterface.cancel();
    }
}
