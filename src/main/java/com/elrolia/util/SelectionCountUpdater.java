/*
 * Runnable posted to the UI thread by FileInfoLoader.showSelectionCount to show or clear a
 * selection count.
 */
package com.elrolia.util;

import android.widget.TextView;

final class SelectionCountUpdater
  implements Runnable
{
  final FileInfoLoader owner;
  private final boolean selected;
  private final TextView textView;
  private final int count;

  SelectionCountUpdater(FileInfoLoader loader, boolean selected, TextView textView, int count)
  {
    owner = loader;
    this.selected = selected;
    this.textView = textView;
    this.count = count;
  }

  @Override
  public final void run()
  {
    // When nothing is selected, the text is cleared and count is ignored.
    if (selected)
      textView.setText("\u5df2\u9009\u62e9 " + count + " \u9879");
    else
      textView.setText("");
  }
}
