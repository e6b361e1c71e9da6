/*
 * Plain themed Dialog that FileInfoDialogBuilder fills with its file details layout.
 */
package com.elrolia.dialog;

import android.app.Dialog;
import android.content.Context;

public final class FileInfoDialog extends Dialog
{
  public FileInfoDialog(Context paramContext)
  {
    super(paramContext, 2131558409);
  }
}
