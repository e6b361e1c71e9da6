package com.elrolia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jcifs.smb.SmbFile;

/**
 * Access to the router's storage: the SMB share HOLL (the router's /mnt) and the same folder over
 * HTTP on port 80.
 */
public final class SmbHelper
{
  /** The router's address: system property router.host, read here only. */
  public static final String ROUTER_HOST = System.getProperty("router.host", "192.168.80.1");
  public static final String SHARE_ROOT = "smb://" + ROUTER_HOST + "/HOLL/";
  public static final String HTTP_ROOT = "http://" + ROUTER_HOST + "/";
  public static final int HTTP_PORT = 80;
  public static final int PUSH_PORT = 7888;

  /** Upload folders on the share, one per file kind. */
  public static String photoUrl = SHARE_ROOT + "Photos";
  public static String musicUrl = SHARE_ROOT + "Musics";
  public static String videoUrl = SHARE_ROOT + "Movies";
  public static String docUrl = SHARE_ROOT + "Documents";

  /** Folders deeper than this below the share root are left out of the media scan. */
  private static final int MAX_SCAN_DEPTH = 6;

  private Context context;

  public SmbHelper(Context context)
  {
    this.context = context;
  }

  /** True when the phone's wifi gateway is the router. */
  public final boolean isOnDeviceWifi()
  {
    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    if (wifiManager == null || !wifiManager.isWifiEnabled())
    {
      return false;
    }
    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
    if (dhcpInfo == null)
    {
      return false;
    }
    int gateway = dhcpInfo.gateway;
    String address = (gateway & 0xFF) + "." + ((gateway >> 8) & 0xFF) + "." + ((gateway >> 16) & 0xFF) + "." + ((gateway >> 24) & 0xFF);
    return ROUTER_HOST.equals(address);
  }

  public final boolean isNetworkAvailable()
  {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager == null)
    {
      return false;
    }
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  /** Creates the four upload folders on the share where they are missing. */
  public final void loadShareInfo()
  {
    String[] folders = { photoUrl, musicUrl, videoUrl, docUrl };
    for (int i = 0; i < folders.length; i++)
    {
      try
      {
        SmbFile folder = new SmbFile(folders[i] + "/");
        if (!folder.exists())
        {
          folder.mkdirs();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public final void refreshConnection()
  {
    loadShareInfo();
  }

  /**
   * Deletes a playlist task's own folder (its LOCATION, a folder named *.m3u8) of the router's disk, given as a router
   * path (/mnt/...) or a share URL; any other folder is left as it is.
   */
  public final void clearDirectory(String path)
  {
    if (path == null || !path.endsWith(".m3u8"))
    {
      return;
    }
    try
    {
      String url = toShareUrl(path);
      SmbFile folder = new SmbFile(url.endsWith("/") ? url : url + "/");
      if (folder.exists())
      {
        folder.delete();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** Deletes a local file or folder with its content; 1 when it is gone, 0 when not. */
  public final int deleteRecursively(File file)
  {
    if (file == null || !file.exists())
    {
      return 0;
    }
    if (file.isDirectory())
    {
      File[] children = file.listFiles();
      if (children != null)
      {
        for (int i = 0; i < children.length; i++)
        {
          deleteRecursively(children[i]);
        }
      }
    }
    return file.delete() ? 1 : 0;
  }

  /** A router path (/mnt/...) as a share URL; share URLs are returned unchanged. */
  private static String toShareUrl(String path)
  {
    if (path.startsWith("/mnt/"))
    {
      return SHARE_ROOT + path.substring(5);
    }
    return path;
  }

  /**
   * The HTTP URL of a file on the share, given as a share URL or a router path (/mnt/...). Each
   * name is percent-encoded. Other strings are returned unchanged.
   */
  public static String toHttpUrl(String path)
  {
    if (path == null)
    {
      return null;
    }
    String relative;
    if (path.startsWith(SHARE_ROOT))
    {
      relative = path.substring(SHARE_ROOT.length());
    }
    else if (path.startsWith("/mnt/"))
    {
      relative = path.substring(5);
    }
    else
    {
      return path;
    }
    StringBuilder url = new StringBuilder(HTTP_ROOT);
    String[] names = relative.split("/", -1);
    try
    {
      for (int i = 0; i < names.length; i++)
      {
        if (i > 0)
        {
          url.append('/');
        }
        url.append(URLEncoder.encode(names[i], "UTF-8").replace("+", "%20"));
      }
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    return url.toString();
  }

  /** A byte count with a KB/MB/GB unit; "0" gives "unkn". */
  public static String formatSize(String size)
  {
    if (size == null || size.equals("0"))
    {
      return "unkn";
    }
    try
    {
      float bytes = Float.parseFloat(size);
      DecimalFormat df = new DecimalFormat("##0.00");
      if ((bytes / 1024) < 1023)
      {
        return df.format(bytes / 1024) + "KB";
      }
      else if ((bytes / (1024 * 1024)) < 1023)
      {
        return df.format(bytes / (1024 * 1024)) + "MB";
      }
      return df.format(bytes / (1024 * 1024 * 1024)) + "GB";
    }
    catch (NumberFormatException e)
    {
      e.printStackTrace();
      return "0KB";
    }
  }

  /** The folder holding path, in path's form: ".../a/b/" gives ".../a/" (share URLs), "/mnt/sdcard" gives "/mnt". */
  public static String getParentPath(String path)
  {
    String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    int index = trimmed.lastIndexOf("/");
    if (index == -1)
    {
      return path;
    }
    return trimmed.substring(0, path.endsWith("/") ? index + 1 : index);
  }

  /** The part of a share URL below the share root, starting with "/": the root gives "/". */
  public static String getSubPath(String path)
  {
    if (path != null && path.startsWith(SHARE_ROOT))
    {
      return "/" + path.substring(SHARE_ROOT.length());
    }
    return path;
  }

  public static boolean isWithinDepth(String path)
  {
    String relative = path.startsWith(SHARE_ROOT) ? path.substring(SHARE_ROOT.length()) : path;
    int depth = 0;
    for (int i = 0; i < relative.length(); i++)
    {
      if (relative.charAt(i) == '/' && i < relative.length() - 1)
      {
        depth++;
      }
    }
    return depth < MAX_SCAN_DEPTH;
  }

  /** The entries of a share folder whose names do not start with "."; null when it cannot be listed. */
  public static SmbFile[] listVisibleFiles(String path)
  {
    try
    {
      SmbFile folder = new SmbFile(path.endsWith("/") ? path : path + "/");
      SmbFile[] children = folder.listFiles();
      List<SmbFile> visible = new ArrayList<SmbFile>();
      for (int i = 0; i < children.length; i++)
      {
        if (!children[i].getName().startsWith("."))
        {
          visible.add(children[i]);
        }
      }
      return visible.toArray(new SmbFile[visible.size()]);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /** Copies a share file into the app's temp folder and returns the copy. */
  public static File downloadFile(SmbFile file)
  {
    File folder = new File(StoragePaths.hollDir, "temp");
    if (!folder.exists())
    {
      folder.mkdirs();
    }
    File local = new File(folder, file.getName());
    InputStream in = null;
    OutputStream out = null;
    try
    {
      in = file.getInputStream();
      out = new FileOutputStream(local);
      byte[] buffer = new byte[64 * 1024];
      int count;
      while ((count = in.read(buffer)) != -1)
      {
        out.write(buffer, 0, count);
      }
    }
    catch (IOException e)
    {
      local.delete();
      throw new IllegalStateException("cannot copy " + file.getPath(), e);
    }
    finally
    {
      try
      {
        if (in != null) in.close();
        if (out != null) out.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return local;
  }

  /** Deletes a file or folder on the share: 1 when deleted, 0 when it failed. */
  public static int prepareMedia(SmbFile file)
  {
    try
    {
      file.delete();
      return 1;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return 0;
    }
  }

  /** Renames a share file or folder inside its folder. */
  public static boolean renameFile(SmbFile file, String newName)
  {
    try
    {
      String target = file.getParent() + newName + (file.isDirectory() ? "/" : "");
      file.renameTo(new SmbFile(target));
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }
}
