/*
 * Dialog button handler that cancels the dialog it is attached to; unlike dismiss(), cancel() also
 * fires any OnCancelListener registered on that dialog.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CancelDialogListener3 implements DialogInterface.OnClickListener
{

    CancelDialogListener3(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }

    final HomeActivity activity;
}
