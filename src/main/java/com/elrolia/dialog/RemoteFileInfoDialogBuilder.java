/*
 * Shows a jcifs SmbFile's name, type, size, path, modification time and read, write and hidden
 * flags in a dialog. The setters store title, negative text and listeners, and build inflates the
 * shared info layout, applies those values, fills the rows and returns the dialog. The rows are
 * read from the share inside build, so these calls can go over the network on the calling thread.
 * Setters called after build do not change a dialog already returned.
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

import java.text.SimpleDateFormat;

import com.elrolia.util.SmbHelper;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * Builds the info dialog for a share entry; with no entry, an optional custom view fills the body
 * instead.
 */
public final class RemoteFileInfoDialogBuilder
{
  private View customView;
  private SmbFile fileInfo;
  /**
   * Package-visible so ConfirmClickListener can call it when the negative button is clicked.
   */
  DialogInterface.OnClickListener confirmListener;
  private DialogInterface.OnClickListener cancelListener;
  private Context context;
  private String negativeText;
  private SmbHelper sizeFormatter;
  private String title;

  public RemoteFileInfoDialogBuilder(Context paramContext, SmbFile paramSmbFile)
  {
    this.context = paramContext;
    this.fileInfo = paramSmbFile;
    this.sizeFormatter = new SmbHelper(paramContext);
  }

  public final RemoteFileInfoDialog build()
  {
    LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    RemoteFileInfoDialog localRemoteFileInfoDialog = new RemoteFileInfoDialog(this.context);
    View localView = localLayoutInflater.inflate(2130903116, null);
    // The view is added at full width and content height before the rows are filled.
    ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(-1, -2);
    localRemoteFileInfoDialog.addContentView(localView, localLayoutParams);
    ((TextView)localView.findViewById(2131427789)).setText(this.title);
    // The negative button shows only after setCancelListener has set its text; a click listener is
    // attached only when cancelListener is non-null, and the click is routed through
    // ConfirmClickListener to confirmListener.
    if (this.negativeText != null)
    {
      ((Button)localView.findViewById(2131427800)).setText(this.negativeText);
      if (this.cancelListener != null)
        ((Button)localView.findViewById(2131427800)).setOnClickListener(new ConfirmClickListener(this, localRemoteFileInfoDialog));
    }
    else
    {
      localView.findViewById(2131427800).setVisibility(8);
    }
    if (this.fileInfo != null)
    {
      TextView localTextView1 = (TextView)localView.findViewById(2131427791);
      String str1 = this.fileInfo.getName();
      localTextView1.setText(str1);
      // An SmbException thrown here skips only the type and size rows; the later rows are still
      // filled.
      try
      {
        // For a file, getContentLength is turned into a string before formatSize, so 4096 passes
        // "4096"; directories show N/A.
        if (this.fileInfo.isDirectory())
        {
          ((TextView)localView.findViewById(2131427792)).setText(2131492883);
          ((TextView)localView.findViewById(2131427795)).setText("N/A");
        }
        else
        {
          ((TextView)localView.findViewById(2131427792)).setText(2131492882);
          ((TextView)localView.findViewById(2131427795)).setText(SmbHelper.formatSize(new StringBuilder(String.valueOf(this.fileInfo.getContentLength())).toString()));
        }
      }
      catch (SmbException localSmbException1)
      {
        localSmbException1.printStackTrace();
      }
      ((TextView)localView.findViewById(2131427793)).setText(this.fileInfo.getPath());
      // Dates use year-first, 24-hour fields in the default time zone, applied to lastModified
      // milliseconds.
      SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // One SmbException in this block stops the remaining date and flag rows; rows already set
      // keep their values.
      try
      {
        ((TextView)localView.findViewById(2131427796)).setText(localSimpleDateFormat.format(Long.valueOf(this.fileInfo.lastModified())));
        // For each flag row, the first of the two strings means the check returned true.
        if (this.fileInfo.canRead())
          ((TextView)localView.findViewById(2131427797)).setText(2131492880);
        else
          ((TextView)localView.findViewById(2131427797)).setText(2131492881);
        if (this.fileInfo.canWrite())
          ((TextView)localView.findViewById(2131427798)).setText(2131492880);
        else
          ((TextView)localView.findViewById(2131427798)).setText(2131492881);
        if (this.fileInfo.isHidden())
          ((TextView)localView.findViewById(2131427799)).setText(2131492880);
        else
          ((TextView)localView.findViewById(2131427799)).setText(2131492881);
      }
      catch (SmbException localSmbException2)
      {
        localSmbException2.printStackTrace();
      }
    }
    else if (this.customView != null)
    {
      ((LinearLayout)localView.findViewById(2131427790)).removeAllViews();
      ((LinearLayout)localView.findViewById(2131427790)).addView(this.customView, new ViewGroup.LayoutParams(-2, -2));
    }
    // setContentView replaces what addContentView added with the same view, so the layout appears
    // once.
    localRemoteFileInfoDialog.setContentView(localView);
    return localRemoteFileInfoDialog;
  }

  /**
   * Uses a fixed resource string for the negative text; no setter here lets a caller choose it.
   */
  public final RemoteFileInfoDialogBuilder setCancelListener(DialogInterface.OnClickListener paramOnClickListener)
  {
    this.negativeText = ((String)this.context.getText(2131492889));
    this.cancelListener = paramOnClickListener;
    return this;
  }

  /**
   * Runs when the negative button is clicked, by way of ConfirmClickListener.
   */
  public final RemoteFileInfoDialogBuilder setConfirmListener(DialogInterface.OnClickListener paramOnClickListener)
  {
    this.confirmListener = paramOnClickListener;
    return this;
  }

  /**
   * Without this call, title stays null and the title row is given null text.
   */
  public final RemoteFileInfoDialogBuilder setDefaultTitle()
  {
    this.title = ((String)this.context.getText(2131492885));
    return this;
  }
}
