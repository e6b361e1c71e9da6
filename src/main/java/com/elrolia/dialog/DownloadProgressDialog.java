/*
 * Opens a remote router session for a category_name key and tracks it until the link settles.
 * onCreate runs setupLayout, which starts the download only when getWanMode returns 2.
 * startDownload sends the openSession result as what 0 to DownloadStatusHandler, which then posts
 * PollStatusTask or cancels the dialog. PollStatusTask rechecks isWanReady every second and
 * reports the final code as what 1. Clicking the action view quits the WAN link, clears
 * MeActivity.currentRoute, broadcasts a refresh and cancels the dialog.
 */
package com.elrolia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrolia.assist.MyApplication;
import com.elrolia.ui.MeActivity;
import com.elrolia.util.RouterCommandManager;

public final class DownloadProgressDialog extends Dialog
  implements View.OnClickListener
{
  private LinearLayout actionLayout;
  String category;
  Context context;
  private RouterCommandManager downloadHelper;
  /**
   * Handler bound to the thread that builds the dialog; DownloadStatusHandler and PollStatusTask
   * both use it and pollTask.
   */
  Handler handler = new DownloadStatusHandler(this);
  /**
   * DownloadStatusHandler compares this with 2 to decide whether to show toasts.
   */
  int mode;
  String name;
  Runnable pollTask = new PollStatusTask(this);
  private TextView statusView;
  private int state;

  public DownloadProgressDialog(Context paramContext, String paramString1, String paramString2, int paramInt)
  {
    super(paramContext, 2131558424);
    this.context = paramContext;
    this.category = paramString2;
    this.name = paramString1;
    this.mode = paramInt;
    this.downloadHelper = RouterCommandManager.getInstance();
  }

  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131427945:
      // Removes any pending poll first, so PollStatusTask cannot report after the session is quit.
      this.handler.removeCallbacks(this.pollTask);
      String str = this.context.getResources().getString(2131493175);
      this.statusView.setText(str);
      RouterCommandManager.getInstance().quitWan();
      MeActivity.currentRoute = "";
      Intent localIntent = new Intent("com.elrolia.ui.router.remote.fresh");
      this.context.sendBroadcast(localIntent);
      cancel();
      break;
    default:
      break;
    }
  }

  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903141);
    setupLayout();
  }

  public final void setupLayout()
  {
    Window localWindow = getWindow();
    localWindow.setGravity(17);
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    localLayoutParams.width = ((int)(0.8D * MyApplication.instance.getScreenWidth()));
    localWindow.setAttributes(localLayoutParams);
    this.statusView = ((TextView)findViewById(2131427943));
    this.actionLayout = ((LinearLayout)findViewById(2131427945));
    this.actionLayout.setOnClickListener(this);
    String str1 = this.context.getResources().getString(2131493189);
    String str2 = this.context.getResources().getString(2131493169);
    this.state = this.downloadHelper.getWanMode();
    // For any other WAN mode the status text stays unset and no session is opened.
    if (this.state == 2)
    {
      this.statusView.setText(str1 + str2 + "...");
      startDownload();
    }
  }

  public final void startDownload()
  {
    // Session key; for example, category "movie" and name "a" give "movie_a", while
    // DownloadStatusHandler later stores the reverse, "a_movie", as currentRoute.
    String str1 = this.category + "_" + this.name;
    int wanState = RouterCommandManager.getInstance().isWanReady();
    // An existing route whose link reports ready (isWanReady 0) is quit before the new session is
    // opened.
    if ((MeActivity.currentRoute.length() > 0) && (wanState == 0))
    {
      RouterCommandManager.getInstance().quitWan();
      MeActivity.currentRoute = "";
    }
    String str2 = "203.0.113.10";
    int i = RouterCommandManager.getInstance().openSession(str2, str1);
    Message localMessage = new Message();
    localMessage.what = 0;
    localMessage.arg1 = i;
    // openSession runs on the calling thread, and its code travels through the handler so
    // DownloadStatusHandler reacts to it.
    this.handler.sendMessage(localMessage);
  }
}
