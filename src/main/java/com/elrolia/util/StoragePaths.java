/*
 * Picks a storage root and creates the app's folder tree under it, publishing the paths through
 * static fields that other classes read, such as DownloadThread's save folders. The constructor
 * runs initialize, so these fields stay empty strings until one instance exists. Volumes come from
 * StorageManager's getVolumePaths via reflection. Any failure in that lookup falls back to the
 * primary external storage directory. Folders are created only when missing.
 */
package com.elrolia.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class StoragePaths
{
  public static String cameraDir = "";
  public static String moviesDir = "";
  public static String musicsDir = "";
  public static String documentsDir = "";
  public static String rootPath = "";
  public static String friendsDir = "";
  public static String tempVideoDir = "";
  public static String downloadDir = "";
  public static String hollDir = "";
  public static String hollRootDir = "";

  /**
   * Static list that every initialize call appends to; only its first two entries decide rootPath.
   */
  public static List storageVolumes = new ArrayList();

  private StorageManager storageManager = null;
  String[] volumePaths = null;
  File dir = null;
  private Method volumePathsMethod = null;
  private Context context;

  public StoragePaths(Context context)
  {
    this.context = context;
    initialize();
  }

  public final void initialize()
  {
    try
    {
      //获取StorageManager服务
      storageManager = ((StorageManager)context.getSystemService("storage"));

      //getVolumePaths()方法是StorageManager类中一个隐藏的方法。
      volumePathsMethod = storageManager.getClass().getMethod("getVolumePaths");

      volumePaths = ((String[])(String[])volumePathsMethod.invoke(storageManager, new Object[0]));

      for (int i = 0; i < volumePaths.length; i++)
      {
        // 添加除USB外的存储设备
        String volumePath = volumePaths[i];
        // Paths containing "usb" in any letter case are skipped, so such a volume never becomes
        // the root.
        if (!volumePath.toLowerCase().contains("usb"))
        {
          storageVolumes.add(new File(volumePaths[i]));
        }
      }
      if (storageVolumes.size() == 0)
      { // 一个存储设备都没有
        rootPath = Environment.getExternalStorageDirectory().toString();
      }
      else if (storageVolumes.size() == 1)
      { // 只有1个存储设备
        rootPath = ((File) storageVolumes.get(0)).getPath();
      }
      else
      { // 比较前2个，选择较大的那个
        // With two or more volumes, the larger DialogUtil.getSize result wins; a tie, including
        // both unreadable, picks the second.
        long size = 0;
        if (((File) storageVolumes.get(0)).canRead() && ((File) storageVolumes.get(0)).exists())
        {
            size = DialogUtil.getSize(((File) storageVolumes.get(0)).getPath());
        }
          long size2 = 0L;
          if (((File) storageVolumes.get(1)).canRead() && ((File) storageVolumes.get(1)).exists())
          {
              size2 = DialogUtil.getSize(((File) storageVolumes.get(1)).getPath());
          }
          if (size > size2)
        {
            rootPath = ((File) storageVolumes.get(0)).getPath();
        }
        else
        {
            rootPath = ((File) storageVolumes.get(1)).getPath();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any reflection, cast or size failure lands here, leaving rootPath usable for the folder
      // setup below.
      rootPath = Environment.getExternalStorageDirectory().toString();
    }

    try
    {
      cameraDir = rootPath + File.separator + "DCIM/Camera";
      dir = new File(cameraDir);
      if (dir.exists() == false)
      {
        dir.mkdirs();
      }

      moviesDir = rootPath + File.separator + "holl/Movies";
      dir = new File(moviesDir);
      if (dir.exists() == false)
      {
        dir.mkdirs();
      }

      musicsDir = rootPath + File.separator + "holl/Musics";
      dir = new File(musicsDir);
      if (dir.exists() == false)
      {
        dir.mkdirs();
      }

      documentsDir = rootPath + File.separator + "holl/Documents";
      dir = new File(documentsDir);
      if (dir.exists() == false)
      {
        dir.mkdirs();
      }

      friendsDir = rootPath + "/holl/friends";
      dir = new File(friendsDir);
      if (dir.exists() == false)
      {
        dir.mkdirs();
      }

      // tempVideoDir and downloadDir keep a trailing slash, unlike the folders above.
      tempVideoDir = rootPath + "/holl/video/temp/";
      dir = new File(tempVideoDir);
      if (dir.exists() == false)
      {
        dir.mkdirs();
      }

      downloadDir = rootPath + "/holl/download/";
      dir = new File(downloadDir);
      if (dir.exists() == false)
      {
        dir.mkdirs();
      }

      // Built from primary external storage rather than rootPath, so it can differ from
      // hollRootDir, which is never created here.
      hollDir = Environment.getExternalStorageDirectory().toString() + "/holl/";
      dir = new File(hollDir);
      if (dir.exists() == false)
      {
        dir.mkdirs();
      }

      hollRootDir = rootPath + "/holl/";
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // A duration of 1 equals Toast.LENGTH_LONG.
      Toast.makeText(context, "SD卡读取错误！", 1).show();
    }
  }
}
