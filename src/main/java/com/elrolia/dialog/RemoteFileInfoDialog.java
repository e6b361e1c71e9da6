/*
 * Plain themed Dialog that RemoteFileInfoDialogBuilder fills with its share entry layout.
 */
package com.elrolia.dialog;

import android.app.Dialog;
import android.content.Context;

public final class RemoteFileInfoDialog extends Dialog
{
  public RemoteFileInfoDialog(Context paramContext)
  {
    super(paramContext, 2131558409);
  }
}
