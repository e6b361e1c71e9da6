/*
 * Handles the two messages from DownloadProgressDialog: what 0 carries the openSession result and
 * what 1 the final isWanReady code from PollStatusTask. Known failure codes under what 0 pick a
 * string and cancel the dialog. Every what 1 cancels the dialog, updates MeActivity.currentRoute
 * for known codes and broadcasts the link action. A picked text is broadcast with the code, and it
 * is shown as a toast only when mode is 2.
 */
package com.elrolia.dialog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.ui.MeActivity;
import com.elrolia.util.FormatUtils;

final class DownloadStatusHandler extends Handler
{
  final DownloadProgressDialog owner;

  DownloadStatusHandler(DownloadProgressDialog downloadProgressDialog)
  {
    this.owner = downloadProgressDialog;
  }

  public final void handleMessage(Message message)
  {
    String msg = "";
    switch (message.what)
    {
    case 0:
      if (message.arg1 == 0)
      {
        // On success, polling starts on this same handler; no text is set, so nothing is broadcast
        // yet.
        this.owner.handler.post(this.owner.pollTask);
      }
      else if ((-7 == message.arg1) || (-1 == message.arg1) || (-10 == message.arg1))
      {
        msg = this.owner.context.getString(2131493182);
        this.owner.cancel();
      }
      else if (message.arg1 == -11)
      {
        msg = this.owner.context.getString(2131493183);
        this.owner.cancel();
      }
      else if (message.arg1 == -12)
      {
        msg = this.owner.context.getString(2131493184);
        this.owner.cancel();
      }
      else if (message.arg1 == -13)
      {
        msg = this.owner.context.getString(2131493185);
        this.owner.cancel();
      }
      // Unlisted nonzero codes, for example -5, leave msg empty and the dialog open, with no
      // polling.
      break;
    case 1:
      new StringBuilder("msg.arg1 = ").append(message.arg1);
      this.owner.cancel();
      if (message.arg1 == 0)
      {
        // On success the route is stored as name_category; for example, name "a" and category
        // "movie" give "a_movie".
        MeActivity.currentRoute = this.owner.name + "_" + this.owner.category;
        msg = this.owner.context.getString(2131493356);
      }
      else if ((-9 == message.arg1) || (-10 == message.arg1) || (-11 == message.arg1) || (-12 == message.arg1) || (-13 == message.arg1))
      {
        MeActivity.currentRoute = "";
        msg = this.owner.context.getString(2131493357);
      }
      else if (-14 == message.arg1)
      {
        MeActivity.currentRoute = "";
        msg = this.owner.context.getString(2131493464);
      }
      // Sent for every what 1 result, even codes that set no text and leave currentRoute
      // unchanged.
      Intent localIntent1 = new Intent();
      localIntent1.setAction("com.elrolia.ui.remoterouter.link");
      this.owner.context.sendBroadcast(localIntent1);
      break;
    default:
      break;
    }
    if (!FormatUtils.isBlank(msg))
    {
      Intent localIntent2 = new Intent("com.elrolia.ui.browser.remote");
      localIntent2.putExtra("type", message.arg1);
      this.owner.context.sendBroadcast(localIntent2);
      if (this.owner.mode == 2)
        Toast.makeText(this.owner.context, msg, Toast.LENGTH_SHORT).show();
    }
  }
}
