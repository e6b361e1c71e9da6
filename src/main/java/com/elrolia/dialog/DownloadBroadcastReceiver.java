/*
 * Receiver owned by RemoteSettingsDialog. On any non-null intent it redraws the router list if
 * routerAdapter exists. When the type extra is 0 and the dialog is busy, it also clears the busy
 * state and starts the vwifi transfer.
 */
package com.elrolia.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadBroadcastReceiver extends BroadcastReceiver
{
  final RemoteSettingsDialog owner;

  DownloadBroadcastReceiver(RemoteSettingsDialog remoteSettingsDialog)
  {
    this.owner = remoteSettingsDialog;
  }

  public final void onReceive(Context paramContext, Intent intent)
  {
    if (intent != null)
    {
      // A missing extra reads as -9, so it redraws the list but never starts the transfer.
      int i = intent.getIntExtra("type", -9);
      if (this.owner.routerAdapter != null)
        this.owner.routerAdapter.notifyDataSetChanged();
      if ((i != 0) || (!this.owner.busy))
        return;
      RemoteSettingsDialog.clearBusy(this.owner);
      RemoteSettingsDialog.startVwifiTransfer(this.owner);
    }
  }
}
