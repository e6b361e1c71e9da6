/*
 * Builds a dialog that lists a local file's name, type, size, path, modification time and read,
 * write and hidden flags. The setters store title, negative text and listeners. build inflates the
 * layout, applies those values, fills the rows and returns the dialog, so setters called later do
 * not change a dialog already built. With a null file, a custom view, if set, replaces the body
 * instead. A file error prints its stack trace and leaves the affected rows as inflated.
 */
package com.elrolia.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;

import com.elrolia.util.SmbHelper;

public final class FileInfoDialogBuilder
{
  private View customView;
  /**
   * Package-visible so FileInfoConfirmListener can call it when the negative button is clicked.
   */
  DialogInterface.OnClickListener confirmListener;
  private DialogInterface.OnClickListener cancelListener;
  private Context context;
  private File file;
  private String negativeText;
  private SmbHelper sizeFormatter;
  private String title;

  public FileInfoDialogBuilder(Context paramContext, File paramFile)
  {
    this.context = paramContext;
    this.file = paramFile;
    this.sizeFormatter = new SmbHelper(paramContext);
  }

  public final FileInfoDialog build()
  {
    LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    final FileInfoDialog localFileInfoDialog = new FileInfoDialog(this.context);
    View localView = localLayoutInflater.inflate(2130903116, null);
    // The view is added at full width and content height.
    ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(-1, -2);
    localFileInfoDialog.addContentView(localView, localLayoutParams);
    ((TextView)localView.findViewById(2131427789)).setText(this.title);
    // Without negative text from setCancelListener or setNegativeButton, the button is hidden;
    // with text but no cancel listener it shows with no click listener.
    if (this.negativeText != null)
    {
      ((Button)localView.findViewById(2131427800)).setText(this.negativeText);
      if (this.cancelListener != null)
        ((Button)localView.findViewById(2131427800)).setOnClickListener(new FileInfoConfirmListener(this, localFileInfoDialog));
    }
    else
    {
      localView.findViewById(2131427800).setVisibility(8);
    }
    if (this.file != null)
    {
      ((TextView)localView.findViewById(2131427791)).setText(this.file.getName());
      // A failure here skips only the type and size rows; the path, date and flag rows are still
      // filled.
      try
      {
        // Directories show N/A for size; for a file, the length is turned into a string before
        // formatSize, so 2048 bytes pass "2048".
        if (this.file.isDirectory())
        {
          ((TextView)localView.findViewById(2131427792)).setText(2131492883);
          ((TextView)localView.findViewById(2131427795)).setText("N/A");
        }
        else
        {
          ((TextView)localView.findViewById(2131427792)).setText(2131492882);
          ((TextView)localView.findViewById(2131427795)).setText(SmbHelper.formatSize(new StringBuilder(String.valueOf(this.file.length())).toString()));
        }
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }
      ((TextView)localView.findViewById(2131427793)).setText(this.file.getPath());
      // Formats lastModified milliseconds with year-first, 24-hour fields in the default time
      // zone; for a missing file lastModified returns 0, which shows as the epoch start.
      SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      try
      {
        ((TextView)localView.findViewById(2131427796)).setText(localSimpleDateFormat.format(Long.valueOf(this.file.lastModified())));
        // Each flag row gets one of two strings, the first when the check returns true.
        if (this.file.canRead())
          ((TextView)localView.findViewById(2131427797)).setText(2131492880);
        else
          ((TextView)localView.findViewById(2131427797)).setText(2131492881);
        if (this.file.canWrite())
          ((TextView)localView.findViewById(2131427798)).setText(2131492880);
        else
          ((TextView)localView.findViewById(2131427798)).setText(2131492881);
        if (this.file.isHidden())
          ((TextView)localView.findViewById(2131427799)).setText(2131492880);
        else
          ((TextView)localView.findViewById(2131427799)).setText(2131492881);
      }
      catch (Exception localException2)
      {
        localException2.printStackTrace();
      }
    }
    else if (this.customView != null)
    {
      ((LinearLayout)localView.findViewById(2131427790)).removeAllViews();
      ((LinearLayout)localView.findViewById(2131427790)).addView(this.customView, new ViewGroup.LayoutParams(-2, -2));
    }
    // setContentView replaces what addContentView added with the same view, so the layout appears
    // once.
    localFileInfoDialog.setContentView(localView);
    return localFileInfoDialog;
  }

  /**
   * Sets a fixed resource string as the negative text; setNegativeButton sets caller-chosen text
   * instead, and whichever runs last wins.
   */
  public final FileInfoDialogBuilder setCancelListener(DialogInterface.OnClickListener paramOnClickListener)
  {
    this.negativeText = ((String)this.context.getText(2131492889));
    this.cancelListener = paramOnClickListener;
    return this;
  }

  /**
   * Runs when the negative button is clicked; the layout has no separate confirm button wired
   * here.
   */
  public final FileInfoDialogBuilder setConfirmListener(DialogInterface.OnClickListener paramOnClickListener)
  {
    this.confirmListener = paramOnClickListener;
    return this;
  }

  public final FileInfoDialogBuilder setDefaultTitle()
  {
    this.title = ((String)this.context.getText(2131492885));
    return this;
  }

  public final FileInfoDialogBuilder setNegativeButton(String paramString, DialogInterface.OnClickListener paramOnClickListener)
  {
    this.negativeText = paramString;
    this.cancelListener = paramOnClickListener;
    return this;
  }
}
