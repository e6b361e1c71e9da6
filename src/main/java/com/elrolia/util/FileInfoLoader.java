/*
 * Turns local File and jcifs SmbFile entries into Ticket list items. The owner holds the name and
 * the title holds the path. The priority is a number picked by matching the lowercased name
 * against extension string arrays from resources, and the status is a formatted size or "unkn".
 * Both builders overwrite the shared item field and return it, so the field holds only the latest
 * Ticket. showSelectionCount posts a SelectionCountUpdater to the UI thread, which requires the
 * context to be an Activity.
 */
package com.elrolia.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.elrolia.model.Ticket;

import java.io.File;
import java.util.List;

import jcifs.smb.SmbFile;

public final class FileInfoLoader
{
  Ticket item = null;
  List list = null;
  Context context = null;
  Resources resources = null;

  /**
   * Resources are cached once here, but the string arrays are fetched again on every build call.
   */
  public FileInfoLoader(Context context)
  {
    this.context = context;
    resources = context.getResources();
  }

  /**
   * The result reports only whether an exception was thrown; renameTo's own boolean does not
   * affect it.
   */
  public static boolean renameFile(File file, String newName)
  {
    boolean flag = false;

    try
    {
      File target = new File(file.getPath());
      if (target.isFile())
      {
        // Keeps everything before the last '/', so /a/b/c.txt renamed to d.txt becomes /a/b/d.txt.
        String path = file.getPath().substring(0, file.getPath().lastIndexOf("/"));
        path = path + "/" + newName;
        (new File(file.getPath())).renameTo(new File(path));
      }
      else
      {
        if (target.isDirectory())
            {    String path = target.getPath().substring(0, target.getPath().length() - 1);
              // Trace for /a/b: the shortened string /a/ has its last '/' at index 2, so the
              // parent is /a and the result is /a/newName.
              path = target.getPath().substring(0, path.lastIndexOf("/"));
              path = path + "/" + newName;
              target.renameTo(new File(path));
            }
      }
      flag = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return flag;
  }

  /**
   * Only the name is lowercased, so suffixes must already be lowercase; with {".mp4"}, "Clip.MP4"
   * matches, and an empty array gives false.
   */
  public static boolean endsWithAny(String name, String[] suffixes)
  {
    boolean flag = false;
    int i = 0;
    int j = suffixes.length;

    while (i < j)
    {
      String val = suffixes[i];
      if ((name.toLowerCase().endsWith(val)))
      {
          flag = true;
          break;
      }
      else
      {
        i++;
      }
    }

    return flag;
  }

  /**
   * Arrays are tried in a fixed order and the first match wins, so a suffix listed in two arrays
   * gets the earlier number. A directory whose name contains ".m3u8" is handled like a file. It
   * reaches the branch that also accepts .m3u8 by name unless an earlier array matches, and its
   * size is the directory's File.length().
   */
  public final Ticket buildFileItem(File file)
  {
    item = new Ticket();
    String str = file.getName();

    try
    {
      if ((file.isFile()) || ((file.isDirectory()) && (str.contains(".m3u8"))))
      {
        // 按扩展名类型数组选择图标资源
        if (endsWithAny(str, resources.getStringArray(2131361792)))
        {
          item.setPriority(2130837753);
          item.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
        }
        else if (endsWithAny(str, resources.getStringArray(2131361796)))
        {
            item.setPriority(2130837754);
            item.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
        }
        else if (endsWithAny(str, resources.getStringArray(2131361795)))
        {
            item.setPriority(2130837849);
            item.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
        }
        else if (endsWithAny(str, resources.getStringArray(2131361793)))
        {
            item.setPriority(2130837916);
            item.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
        }
        else if ((endsWithAny(str, resources.getStringArray(2131361794))) || (str.contains(".m3u8")))
        {
            item.setPriority(2130838026);
            item.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
        }
        else if (endsWithAny(str, resources.getStringArray(2131361797)))
        {
            item.setPriority(2130838018);
            item.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
        }
        else if (endsWithAny(str, resources.getStringArray(2131361798)))
        {
            item.setPriority(2130837710);
            item.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
        }
        else if (endsWithAny(str, resources.getStringArray(2131361801)))
        {
            item.setPriority(2130837938);
            item.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
        }
        else if (endsWithAny(str, resources.getStringArray(2131361800)))
        {
            item.setPriority(2130837952);
            item.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
        }
        else if (endsWithAny(str, resources.getStringArray(2131361799)))
        {
            item.setPriority(2130838125);
            item.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
        }
        else
        {
          // Files matching no array get a default number and "unkn" instead of a size.
          item.setPriority(2130837812);
          item.setStatus("unkn");
        }
      }
      else if (file.isDirectory())
      {
        item.setPriority(2130837752);
        item.setStatus("unkn");
      }

      // Name and path are set for every entry, including one that is neither a file nor a
      // directory.
      item.setOwner(file.getName());
      item.setTitle(file.getAbsolutePath());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return item;
  }

  /**
   * Same mapping as buildFileItem, minus the ".m3u8" rule and the last extension array. Unmatched
   * names get the default icon. If neither isFile() nor isDirectory() holds, only the title is set.
   */
  public final Ticket buildSmbItem(SmbFile smbFile)
  {
    item = new Ticket();
    String str = smbFile.getName();
    // isFile, isDirectory and length can throw for a remote entry; the catch then returns the item
    // with whatever fields were already set.
    try
    {
      if (smbFile.isFile())
      {
        // 按扩展名类型数组选择图标资源
        if (endsWithAny(str, resources.getStringArray(2131361792)))
        {
            item.setPriority(2130837753);
        }
        else if (endsWithAny(str, resources.getStringArray(2131361796)))
        {
            item.setPriority(2130837754);
        }
        else if (endsWithAny(str, resources.getStringArray(2131361795)))
        {
            item.setPriority(2130837849);
        }
        else if (endsWithAny(str, resources.getStringArray(2131361793)))
        {
            item.setPriority(2130837916);
        }
        else if (endsWithAny(str, resources.getStringArray(2131361794)))
        {
            item.setPriority(2130838026);
        }
        else if (endsWithAny(str, resources.getStringArray(2131361797)))
        {
            item.setPriority(2130838018);
        }
        else if (endsWithAny(str, resources.getStringArray(2131361798)))
        {
            item.setPriority(2130837710);
        }
        else if (endsWithAny(str, resources.getStringArray(2131361801)))
        {
            item.setPriority(2130837938);
        }
        else if (endsWithAny(str, resources.getStringArray(2131361800)))
        {
            item.setPriority(2130837952);
        }
        else
        {
            item.setPriority(2130837812);
        }

        item.setOwner(smbFile.getName());
        item.setStatus(SmbHelper.formatSize(String.valueOf(smbFile.length())));
      }
      else if (smbFile.isDirectory())
      {
          item.setPriority(2130837752);
          item.setOwner(smbFile.getName());
          item.setStatus("unkn");
      }

      item.setTitle(smbFile.getPath());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return item;
  }

  /**
   * Casts context to Activity, so a loader built from another Context type throws
   * ClassCastException here.
   */
  public final void showSelectionCount(boolean selected, int count, TextView textView)
  {
    ((Activity)context).runOnUiThread(new SelectionCountUpdater(this, selected, textView, count));
  }
}
