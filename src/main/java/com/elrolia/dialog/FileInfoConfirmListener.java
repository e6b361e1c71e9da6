/*
 * Click listener that FileInfoDialogBuilder attaches to the negative button; it calls the
 * builder's confirmListener with the built dialog and which -2 (DialogInterface.BUTTON_NEGATIVE).
 */
package com.elrolia.dialog;

import android.view.View;

final class FileInfoConfirmListener
  implements View.OnClickListener
{
  final FileInfoDialogBuilder owner;
  private final FileInfoDialog dialog;

  FileInfoConfirmListener(FileInfoDialogBuilder fileInfoDialogBuilder, FileInfoDialog paramFileInfoDialog)
  {
    this.owner = fileInfoDialogBuilder;
    this.dialog = paramFileInfoDialog;
  }

  public final void onClick(View paramView)
  {
    this.owner.confirmListener.onClick(this.dialog, -2);
  }
}
