/*
 * Button listener that cancels the dialog whose button was pressed; DialogInterface.cancel also
 * fires any cancel listener set on that dialog.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CancelButtonListener implements DialogInterface.OnClickListener {
    final LocalFileClickListener dialog;

    CancelButtonListener(LocalFileClickListener localFileClickListener) {
        dialog = localFileClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int paramInt) {
        dialogInterface.cancel();
    }
}
