/*
 * RemoteSettingsDialog runs this to clear MeActivity.currentRoute and send message what 11 through
 * RemoteSettingsDialog.handler.
 */
package com.elrolia.dialog;

import android.os.Message;

import com.elrolia.ui.MeActivity;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;

final class ClearTaskRunnable
  implements Runnable
{
  final RemoteSettingsDialog owner;

  ClearTaskRunnable(RemoteSettingsDialog remoteSettingsDialog)
  {
    this.owner = remoteSettingsDialog;
  }

  public final void run()
  {
    // Forget the remembered remote route once the WAN link is no longer ready
    if ((!FormatUtils.isBlank(MeActivity.currentRoute)) && (MeActivity.currentRoute.length() > 0))
    {
      // Any nonzero result clears the route, including the -2 that PollStatusTask treats as still
      // connecting; only 0 keeps it.
      if (RouterCommandManager.getInstance().isWanReady() != 0)
      {
        MeActivity.currentRoute = "";
        Message localMessage = new Message();
        localMessage.what = 11;
        RemoteSettingsDialog.handler.sendMessage(localMessage);
      }
    }
  }
}
