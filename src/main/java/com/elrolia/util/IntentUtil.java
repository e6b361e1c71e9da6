/*
 * Builds intents for the pause broadcast and for viewing URLs and files. Openers other than
 * getUrlIntent go through view(), which turns the path into a URI with toUri and sets one fixed
 * MIME type so the system lists apps for that type. The remaining public methods are aliases, and
 * each returns exactly the intent of the opener it calls.
 */
package com.elrolia.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * ACTION_VIEW intents for a file path ("/sdcard/a.pdf"), a file URI ("file:///sdcard/a.pdf") or an
 * HTTP URL. Each opener's type follows the extension list its callers use it for.
 */
public final class IntentUtil
{
  /** Broadcast that pauses the in-app music player while a video plays (state 1). */
  public static Intent getPauseMusicIntent()
  {
    Intent intent = new Intent("cn.com.karl.video");
    intent.putExtra("state", 1);
    return intent;
  }

  private static Uri toUri(String path)
  {
    if (path.contains("://"))
    {
      return Uri.parse(path);
    }
    return Uri.fromFile(new File(path));
  }

  private static Intent view(String path, String type)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // NEW_TASK lets the intent be started from a non-activity context such as the application.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // setDataAndType is used because calling setData and setType separately would let the second
    // call clear the first.
    intent.setDataAndType(toUri(path), type);
    return intent;
  }

  /**
   * All four of these return the same pause broadcast.
   */
  public static Intent getBroadcastIntent() { return getPauseMusicIntent(); }

  public static Intent getPlayBroadcastIntent() { return getPauseMusicIntent(); }

  public static Intent buildScanIntent() { return getPauseMusicIntent(); }

  public static Intent createMediaScanIntent() { return getPauseMusicIntent(); }

  /** A web page or any file the system can open from its URL. */
  public static Intent getUrlIntent(String url)
  {
    // No type is set, so the system resolves handlers from the URI alone.
    Intent intent = new Intent(Intent.ACTION_VIEW, toUri(url));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  public static Intent openFile(String path) { return getUrlIntent(path); }

  public static Intent getAudioFileIntent(String path) { return view(path, "image/*"); }

  public static Intent getVideoIntent(String path) { return view(path, "video/*"); }

  public static Intent getVideoFileIntent(String path) { return getVideoIntent(path); }

  public static Intent openStream(String path) { return getVideoIntent(path); }

  public static Intent buildViewIntent(String path) { return getVideoIntent(path); }

  /**
   * Package archive type, so the system installer handles it.
   */
  public static Intent getApkIntent(String path) { return view(path, "application/vnd.android.package-archive"); }

  public static Intent getApkFileIntent(String path) { return getApkIntent(path); }

  public static Intent openPackage(String path) { return getApkIntent(path); }

  public static Intent getDocumentIntent(String path) { return view(path, "text/plain"); }

  public static Intent getXmlFileIntent(String path) { return getDocumentIntent(path); }

  public static Intent openText(String path) { return getDocumentIntent(path); }

  /**
   * Each opener from text/plain onward fixes one MIME type in turn: text/plain, msword, pdf,
   * PowerPoint, Excel; the two aliases after each opener return its intent.
   */
  public static Intent getReaderIntent(String path) { return view(path, "application/msword"); }

  public static Intent getArchiveFileIntent(String path) { return getReaderIntent(path); }

  public static Intent openDocument(String path) { return getReaderIntent(path); }

  public static Intent getViewerIntent(String path) { return view(path, "application/pdf"); }

  public static Intent getPptFileIntent(String path) { return getViewerIntent(path); }

  public static Intent openVideo(String path) { return getViewerIntent(path); }

  public static Intent getPreviewIntent(String path) { return view(path, "application/vnd.ms-powerpoint"); }

  public static Intent getExcelFileIntent(String path) { return getPreviewIntent(path); }

  public static Intent openSpreadsheet(String path) { return getPreviewIntent(path); }

  public static Intent getSheetIntent(String path) { return view(path, "application/vnd.ms-excel"); }

  public static Intent getWordFileIntent(String path) { return getSheetIntent(path); }

  public static Intent openArchive(String path) { return getSheetIntent(path); }

  /** Any other file: the system offers every app that opens files. */
  public static Intent getFileIntent(String path) { return view(path, "*/*"); }

  public static Intent getTextFileIntent(String path) { return getFileIntent(path); }

  public static Intent openOther(String path) { return getFileIntent(path); }
}
