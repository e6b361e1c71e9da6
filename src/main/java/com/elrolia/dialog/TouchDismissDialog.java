/*
 * Shows a fixed layout and dismisses itself on the first touch event of any kind, while still
 * passing that event on to normal dispatch.
 */
package com.elrolia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

public final class TouchDismissDialog extends Dialog
{
  public TouchDismissDialog(Context paramContext)
  {
    super(paramContext, 2131558416);
  }

  public final boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    dismiss();
    return super.dispatchTouchEvent(paramMotionEvent);
  }

  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903083);
  }
}
