/*
 * Forwards every click on the attached view to MainFragmentActivity.openUrl().
 */
package com.elrolia.ui.browser;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener{
  final MainFragmentActivity activity;

  ToggleClickListener(MainFragmentActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View arg0)
  {
    this.activity.openUrl();
  }
}
