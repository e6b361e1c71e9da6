/*
 * Runnable that polls isWanReady for DownloadProgressDialog. While the result is -2 it reposts
 * itself on the dialog's handler; otherwise it sends the code as what 1 to DownloadStatusHandler.
 */
package com.elrolia.dialog;

import android.os.Message;

import com.elrolia.util.RouterCommandManager;

final class PollStatusTask
  implements Runnable
{
  final DownloadProgressDialog owner;

  PollStatusTask(DownloadProgressDialog downloadProgressDialog)
  {
    this.owner = downloadProgressDialog;
  }

  public final void run()
  {
    int i = RouterCommandManager.getInstance().isWanReady();
    // -2 means the link is still being set up: poll again in a second
    if (-2 == i)
    {
      this.owner.handler.postDelayed(this.owner.pollTask, 1000L);
      return;
    }
    // Every other code, including 0 for ready, ends the polling.
    Message localMessage = new Message();
    localMessage.what = 1;
    localMessage.arg1 = i;
    this.owner.handler.sendMessage(localMessage);
  }
}
