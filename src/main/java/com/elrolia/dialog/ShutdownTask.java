/*
 * Runnable that ExitConfirmDialog starts on its own thread to call releaseSession on the dialog's
 * RouterCommandManager.
 */
package com.elrolia.dialog;

final class ShutdownTask
  implements Runnable
{
  final ExitConfirmDialog owner;

  ShutdownTask(ExitConfirmDialog exitConfirmDialog)
  {
    this.owner = exitConfirmDialog;
  }

  public final void run()
  {
    this.owner.helper.releaseSession();
  }
}
