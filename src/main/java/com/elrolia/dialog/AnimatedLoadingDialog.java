/*
 * Shows a loading dialog that the user cannot cancel, with a frame animation and a message line.
 * create builds a new dialog, stores it in the static instance and returns it. setMessage and
 * onWindowFocusChanged both act on that stored dialog, so after a second create they reach the
 * newer dialog even when called on an older one.
 */
package com.elrolia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public final class AnimatedLoadingDialog extends Dialog
{
  private static AnimatedLoadingDialog instance = null;
  private Context context = null;
  private TextView messageView;

  private AnimatedLoadingDialog(Context paramContext)
  {
    super(paramContext, 2131558414);
  }

  public static AnimatedLoadingDialog create(Context paramContext)
  {
    instance = new AnimatedLoadingDialog(paramContext);
    instance.setContentView(2130903128);
    instance.setCancelable(false);
    WindowManager.LayoutParams localLayoutParams = instance.getWindow().getAttributes();
    localLayoutParams.gravity = 17;
    return instance;
  }

  public final AnimatedLoadingDialog setMessage(String paramString)
  {
    this.messageView = ((TextView)instance.findViewById(2131427858));
    this.messageView.setText(paramString);
    return instance;
  }

  public final void onWindowFocusChanged(boolean paramBoolean)
  {
    // Starts the animation from the focus callback, after the window is shown, and does nothing
    // when create has not stored a dialog.
    if (instance == null)
      return;
    ((AnimationDrawable)((ImageView)instance.findViewById(2131427778)).getBackground()).start();
  }
}
