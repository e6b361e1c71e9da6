/*
 * Maps a file name to a fixed number by its extension, using seven lists filled from resource
 * string arrays. A lazily created singleton keeps the first Context it receives for all later
 * callers, and getInstance fills the lists before returning. Matching is an exact lookup of the
 * lowercased extension, unlike FileInfoLoader's suffix test. The order of the checks decides which
 * number wins when an extension sits in more than one list.
 */
package com.elrolia.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

public final class FileTypeMatcher
{
  private ArrayList videoExtensions;
  private ArrayList imageExtensions;
  private ArrayList documentExtensions;
  private ArrayList archiveExtensions;
  private ArrayList audioExtensions;
  private ArrayList apkExtensions;
  private ArrayList textExtensions;
  private Context context;
  /**
   * Holds the single instance; its context is whatever was passed on the first getInstance call.
   */
  private static FileTypeMatcher instance = null;

  private FileTypeMatcher(Context context)
  {
    this.context = context;
  }

  public static FileTypeMatcher getInstance(Context context)
  {
    if (instance == null)
    {
        instance = new FileTypeMatcher(context);
        instance.loadExtensions();
    }
    return instance;
  }

  /**
   * getInstance loads the extension lists first. Returns 0 for null or
   * a name without a dot. Otherwise the lowercased extension with its dot ("a.MP4" gives ".mp4")
   * is checked list by list, falling back to a default icon.
   */
  public final int getIconResource(String fileName)
  {
    int k = 0;
    if (fileName != null)
    {
      int idx = fileName.lastIndexOf(".");
      if (idx != -1)
      {
        // Takes from the last dot, so "a.tar.gz" yields ".gz" and a name ending in a dot yields
        // ".".
        String extension = fileName.substring(idx, fileName.length()).toLowerCase();
        if (videoExtensions.contains(extension))
        {
            k = 2130837916;
        }
        else if (imageExtensions.contains(extension))
        {
            k = 2130837710;
        }
        else if (documentExtensions.contains(extension))
        {
            k = 2130837938;
        }
        else if (archiveExtensions.contains(extension))
        {
            k = 2130838026;
        }
        else if (audioExtensions.contains(extension))
        {
            k = 2130837753;
        }
        else if (apkExtensions.contains(extension))
        {
            k = 2130837952;
        }
        else if (textExtensions.contains(extension))
        {
            k = 2130838125;
        }
        else
        {
            k = 2130837812;
        }
      }
    }
    return k;
  }

  /**
   * Each call replaces all seven lists with fresh copies of the arrays, so calling it again after
   * getInstance is harmless.
   */
  public final void loadExtensions()
  {
    // Lookups use String.equals, so each array entry must include its leading dot and be lowercase
    // to match the key built in getIconResource.
    String[] videoType = context.getResources().getStringArray(2131361793);
    String[] imgType = context.getResources().getStringArray(2131361798);
    String[] docType = context.getResources().getStringArray(2131361801);
    String[] rarType = context.getResources().getStringArray(2131361794);
    String[] audioType = context.getResources().getStringArray(2131361792);
    String[] apkType = context.getResources().getStringArray(2131361800);
    String[] txtType = context.getResources().getStringArray(2131361799);

    this.videoExtensions = new ArrayList();
    this.imageExtensions = new ArrayList();
    this.documentExtensions = new ArrayList();
    this.archiveExtensions = new ArrayList();
    this.audioExtensions = new ArrayList();
    this.apkExtensions = new ArrayList();
    this.textExtensions = new ArrayList();

    Collections.addAll(this.videoExtensions, videoType);
    Collections.addAll(this.imageExtensions, imgType);
    Collections.addAll(this.documentExtensions, docType);
    Collections.addAll(this.archiveExtensions, rarType);
    Collections.addAll(this.audioExtensions, audioType);
    Collections.addAll(this.apkExtensions, apkType);
    Collections.addAll(this.textExtensions, txtType);
  }
}
