/*
 * Shows a progress dialog whose image runs a frame animation, with a static setMessage that writes
 * into the dialog create made most recently. create stores each new dialog in the static instance.
 * dismiss clears that field only when the dismissed dialog is still the stored one, so dismissing
 * an older dialog leaves a newer one reachable.
 */
package com.elrolia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public final class AnimatedProgressDialog extends Dialog
{
  private static AnimatedProgressDialog instance = null;
  private Context context = null;

  private AnimatedProgressDialog(Context paramContext)
  {
    super(paramContext, 2131558414);
  }

  public static AnimatedProgressDialog create(Context paramContext)
  {
    instance = new AnimatedProgressDialog(paramContext);
    instance.setContentView(2130903105);
    WindowManager.LayoutParams localLayoutParams = instance.getWindow().getAttributes();
    localLayoutParams.gravity = 17;
    return instance;
  }

  public static AnimatedProgressDialog setMessage(String paramString)
  {
    TextView localTextView = (TextView)instance.findViewById(2131427775);
    // If the layout has no message view, the text is skipped and the dialog is still returned.
    if (localTextView != null)
      localTextView.setText(paramString);
    return instance;
  }

  @Override
  public void dismiss()
  {
    super.dismiss();
    if (instance == this)
      instance = null;
  }

  public final void onWindowFocusChanged(boolean paramBoolean)
  {
    ((AnimationDrawable)((ImageView)findViewById(2131427774)).getBackground()).start();
  }
}
