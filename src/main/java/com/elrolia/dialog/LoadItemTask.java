/*
 * Runnable that passes the currently selected Batch from the RemoteSettingsDialog's mediaFiles,
 * together with its stored position, to startRemoteDownload; the selection is read when run, not
 * when created.
 */
package com.elrolia.dialog;

import com.elrolia.model.Batch;

final class LoadItemTask
  implements Runnable
{
  final RemoteSettingsDialog owner;
  private final int position;

  LoadItemTask(RemoteSettingsDialog remoteSettingsDialog, int paramInt)
  {
    this.owner = remoteSettingsDialog;
    this.position = paramInt;
  }

  public final void run()
  {
    RemoteSettingsDialog.startRemoteDownload(this.owner, (Batch)this.owner.mediaFiles.get(this.owner.selectedIndex), this.position);
  }
}
