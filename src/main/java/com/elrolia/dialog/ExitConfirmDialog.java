/*
 * Asks the user to confirm leaving the app. One button only dismisses the dialog. The other sends
 * the user to the home screen, stops the music, push and transfer services, and starts
 * ShutdownTask on a new thread to release the router session. It then calls MyApplication.exit on
 * the context's application. Any key press cancels the dialog before the key gets default
 * handling.
 */
package com.elrolia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elrolia.assist.MyApplication;
import com.elrolia.service.MusicService;
import com.elrolia.service.PushService;
import com.elrolia.service.UpDownThreadService;
import com.elrolia.util.RouterCommandManager;

public final class ExitConfirmDialog extends Dialog
  implements View.OnClickListener
{
  private Context context;
  /**
   * Shared with ShutdownTask, which calls releaseSession on it.
   */
  RouterCommandManager helper;

  public ExitConfirmDialog(Context paramContext)
  {
    super(paramContext, 2131558416);
    this.context = paramContext;
    this.helper = RouterCommandManager.getInstance();
  }

  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131427776:
      dismiss();
      break;
    case 2131427777:
      dismiss();
      // Go back to the home screen, then stop all services before exiting
      Intent localIntent1 = new Intent("android.intent.action.MAIN");
      localIntent1.setFlags(268435456);
      localIntent1.addCategory("android.intent.category.HOME");
      this.context.startActivity(localIntent1);
      Intent localIntent2 = new Intent(this.context, MusicService.class);
      this.context.stopService(localIntent2);
      // Clears the static running flag as well as stopping the service.
      PushService.running = false;
      Intent localIntent3 = new Intent(this.context, PushService.class);
      this.context.stopService(localIntent3);
      Intent localIntent4 = new Intent(this.context, UpDownThreadService.class);
      this.context.stopService(localIntent4);
      // releaseSession runs off the calling thread, and exit is called right away without waiting
      // for it to finish.
      new Thread(new ShutdownTask(this)).start();
      ((MyApplication)((Activity)this.context).getApplication()).exit();
      break;
    default:
      break;
    }
  }

  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903106);
    ((TextView)findViewById(2131427776)).setOnClickListener(this);
    ((TextView)findViewById(2131427777)).setOnClickListener(this);
  }

  /**
   * Cancels on every key, not only back, and still passes the key on to default handling.
   */
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    cancel();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
}
