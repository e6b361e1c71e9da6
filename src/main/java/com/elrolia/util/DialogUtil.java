package com.elrolia.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.lang.reflect.Field;
import java.util.regex.Pattern;

public final class DialogUtil
{
  private static final Pattern SPECIAL_CHARS = Pattern.compile(
      "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]");

  public static boolean containsSpecialChars(String str)
  {
    return str != null && SPECIAL_CHARS.matcher(str).find();
  }

  public static boolean isEmpty(String str)
  {
    return str == null || str.trim().length() == 0;
  }

  // A dialog whose mShowing flag is false ignores the dismiss that follows a button click.
  private static void setShowing(DialogInterface dialog, boolean showing)
  {
    try
    {
      Field field = Dialog.class.getDeclaredField("mShowing");
      field.setAccessible(true);
      field.set(dialog, showing);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void lockDialog(DialogInterface dialog)
  {
    setShowing(dialog, false);
  }

  public static void unlockDialog(DialogInterface dialog)
  {
    setShowing(dialog, true);
  }

  // Keeps an AlertDialog open after one of its buttons was pressed.
  public static void keepDialogOpen(DialogInterface dialog)
  {
    lockDialog(dialog);
  }

  public static void dismissDialog(DialogInterface dialog)
  {
    unlockDialog(dialog);
    dialog.dismiss();
  }

  // Total bytes of the volume holding path, 0 when it cannot be read.
  public static long getSize(String path)
  {
    return new File(path).getTotalSpace();
  }

  // Bytes this app may still write on the volume holding path.
  public static long getFreeSpace(String path)
  {
    return new File(path).getUsableSpace();
  }

  public static int dpToPx(Context context, float dp)
  {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
  }
}
