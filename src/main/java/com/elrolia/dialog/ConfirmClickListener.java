/*
 * Click listener for the negative button that RemoteFileInfoDialogBuilder builds; it forwards the
 * click to the builder's confirmListener with the dialog and which -2
 * (DialogInterface.BUTTON_NEGATIVE).
 */
package com.elrolia.dialog;

import android.view.View;

final class ConfirmClickListener
  implements View.OnClickListener
{
  final RemoteFileInfoDialogBuilder owner;
  private final RemoteFileInfoDialog dialog;

  ConfirmClickListener(RemoteFileInfoDialogBuilder remoteFileInfoDialogBuilder, RemoteFileInfoDialog paramRemoteFileInfoDialog)
  {
    this.owner = remoteFileInfoDialogBuilder;
    this.dialog = paramRemoteFileInfoDialog;
  }

  public final void onClick(View paramView)
  {
    this.owner.confirmListener.onClick(this.dialog, -2);
  }
}
