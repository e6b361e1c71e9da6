/*
 * Browses local storage and lists local video, audio, image and other files on a five-page pager,
 * where the user can share, copy to a network share, send, inspect, delete or rename entries.
 * onCreate inflates the pages, wires one shared click listener to the back button and every type
 * radio button, opens the storage root through loadTab(1), then starts helper, file-list and media
 * loading tasks on a five-thread pool. openPath fills fileItems for the browser page, while
 * scanDirectory, scanDownloadedVideos and addItemToList feed fileItemsBySize and the video, audio
 * and image lists and their caches. The public static fields belong to the most recently created
 * instance, and handler is set only in onCreate, so nothing may post to it before then.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.assist.AudioCacheStore;
import com.elrolia.assist.MediaStoreHelper;
import com.elrolia.assist.MyApplication;
import com.elrolia.assist.MyViewPager;
import com.elrolia.assist.ThumbnailLoader;
import com.elrolia.assist.VideoLibrary;
import com.elrolia.adapter.CheckableFileAdapter;
import com.elrolia.adapter.CheckableMediaAdapter;
import com.elrolia.adapter.LocalFileListAdapter;
import com.elrolia.adapter.LocalImageAdapter;
import com.elrolia.adapter.SelectableAdapter;
import com.elrolia.dialog.ExitConfirmDialog;
import com.elrolia.dialog.FileInfoDialogBuilder;
import com.elrolia.model.Job;
import com.elrolia.model.Route;
import com.elrolia.model.Session2;
import com.elrolia.model.Ticket;
import com.elrolia.model.Track;
import com.elrolia.net.TransferItem;
import com.elrolia.service.MusicService;
import com.elrolia.util.DialogUtil;
import com.elrolia.util.FileInfoLoader;
import com.elrolia.util.FileTypeMatcher;
import com.elrolia.util.ShareHelper;
import com.elrolia.util.SmbHelper;
import com.elrolia.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jcifs.smb.SmbFile;

/**
 * The static fields here (loading, editMode, selectedCount, handler, pathView, backLayout,
 * sortMode, audioList, imageList) are shared by every instance, so a second instance created later
 * overwrites the references the first one set.
 */
public class LocalFileActivity extends Activity {
  /**********************************************************************************
   ************************************ Variables ***********************************
   **********************************************************************************/

  public static boolean loading = false;
  /** Edit mode of the current tab: check boxes are shown and taps select. */
  public static boolean editMode = false;
  /** Number of checked items on the current tab. */
  public static int selectedCount = 0;

  /**
   * Pager pages in adapter order, as onCreate adds them: 0 file browser, 1 grid page, 2 video
   * page, 3 audio page, 4 image page.
   */
  private ArrayList pageViews;
  private View fileView;
  private View videoView;
  private View audioView;
  private View gridPageView;
  private View imageView;
  View emptyView;
  View errorView;

  ListView localFileList;
  ListView videoPageList;
  ListView audioPageList;
  ListView imagePageList;
  GridView gridView;
  LinearLayout backButtonLayout;
  ImageView backIcon;
  ImageView selectIcon;
  /**
   * Static, and written by openPath with rootDir minus its first four characters, so "/mnt/sdcard"
   * is shown as "/sdcard".
   */
  public static TextView pathView;

  RadioGroup fileTypeGroup;
  RadioButton fileTypeAll;
  private RadioButton fileTypeDoc;
  RadioButton fileTypeApk;
  private RadioButton fileTypeMusic;
  RadioButton fileTypeVideo;
  RadioGroup videoTabGroup;
  private RadioButton videoTabAll;
  private RadioButton videoTabDoc;
  RadioButton videoTabApk;
  private RadioButton videoTabMusic;
  private RadioButton videoTabVideo;
  /**
   * Despite the video prefix, onCreate looks up this group and the videoType buttons in audioView,
   * while the videoTab fields come from videoView.
   */
  RadioGroup videoTypeGroup;
  private RadioButton videoTypeAll;
  private RadioButton videoTypeApk;
  RadioButton videoTypeDoc;
  private RadioButton videoTypeMusic;
  private RadioButton videoTypeVideo;

  RadioGroup imageTypeGroup;
  private RadioButton imageTypeAll;
  private RadioButton imageTypeJpg;
  private RadioButton imageTypePng;
  RadioButton imageTypeGif;
  private RadioButton imageTypeOther;
  RadioGroup gridTypeGroup;
  private RadioButton gridTypeAll;
  private RadioButton gridTypePhoto;
  private RadioButton gridTypeVideo;
  RadioButton gridTypeMusic;
  private RadioButton gridTypeOther;

  /**
   * Set only in onCreate to a LocalFileHandler for that instance; sendLocalMessage posts here, so
   * it must not be called before the first onCreate.
   */
  public static Handler handler;
  /**
   * Used as an instance only for the Wi-Fi check before a copy; size formatting goes through the
   * static SmbHelper.formatSize.
   */
  SmbHelper sizeFormatter;
  LinearLayout titleLayout;
  LinearLayout videoTypeLayout;
  LinearLayout audioTypeLayout;
  LinearLayout imageTypeLayout;
  public static LinearLayout backLayout;
  public static int sortMode = 0;
  /**
   * Last path passed to openPath, recorded even when that path turned out unreadable or missing.
   */
  String currentPath;

  SharedPreferences localPrefs;
  SharedPreferences localAudioPrefs;

  /**
   * Indicator geometry computed at the end of onCreate from the screen width divided into five
   * equal tab slots.
   */
  int tabOffset1;
  int tabWidth;
  int tabOffset2;
  int tabOffset3;
  int itemCount;

  /**
   * Entries of the directory shown on the browser page; openPath clears and refills it, and
   * context-menu positions index into it.
   */
  List<Ticket> fileItems;
  public static List<Track> audioList;
  List<Route> videoItems;
  /**
   * Files of the four "other" extension groups, each tagged with an icon resource in its priority
   * field; filled by scanDirectory and addItemToList.
   */
  List<Ticket> fileItemsBySize;
  public static List<Session2> imageList;
  LocalFileListAdapter fileAdapter;
  CheckableFileAdapter audioAdapter;
  CheckableMediaAdapter videoAdapter;
  LocalImageAdapter imageAdapter;
  /**
   * May still be null when addItemToList runs, which is why that method checks before notifying.
   */
  SelectableAdapter otherAdapter;

  boolean selectedFlag;
  boolean selectAllFlag;
  boolean actionFlag;
  // Select-all state of each tab's choose button
  boolean allDocsSelected;
  boolean allPhotosSelected;
  boolean allVideosSelected;
  boolean allMusicSelected;
  boolean allFilesSelected;
  boolean docSubListShown;

  MyViewPager pager;
  private Button buttonTabOne;
  private Button buttonTabTwo;
  private Button buttonTabSix;
  private Button buttonTabFour;
  private Button buttonTabFive;

  /**
   * Chooses back-key behaviour: when false, back always asks to exit; when true, back climbs
   * rootDir one level until it reaches "/mnt".
   */
  boolean rootMode = true;
  /**
   * Scratch reference reused by scanDirectory and addItemToList; it is overwritten for every file,
   * so it only holds the last item built.
   */
  Ticket currentItem = null;
  Context appContext;
  /**
   * onCreate calls loadTab(tabIndex + 1), so the default 0 takes loadTab's case 1 and opens the
   * browser at "/mnt".
   */
  int tabIndex = 0;
  /**
   * Directory the browser page treats as current; openPath reads it for the path label and for the
   * storage-root check, and the back key replaces it with its parent.
   */
  String rootDir = null;
  Resources resources = null;

  boolean pending = false;
  boolean refreshing = false;
  boolean scanDone = false;
  /**
   * Tab buttons at the same indexes their TabClickListener receives in onCreate: One, Four, Two,
   * Six, Five for 0 to 4.
   */
  List tabButtons = new ArrayList();

  private ArrayList fileTypeButtons = new ArrayList();
  private ArrayList videoTypeButtons = new ArrayList();
  private ArrayList audioTypeButtons = new ArrayList();
  private ArrayList imageTypeButtons = new ArrayList();
  private ArrayList otherTypeButtons = new ArrayList();

  /**
   * Last Job built by the copy menu action and appended to TaskActivity.runningTasks.
   */
  Job pendingTask = null;
  TransferItem pendingDownload = null;
  MediaStoreHelper imageCache = null;
  VideoLibrary videoCache = null;
  AudioCacheStore audioCache = null;
  FileInfoLoader fileTypeChecker = null;
  /**
   * Created in onCreate only after the initial loadTab call, so any loadTab case that submits work
   * needs onCreate to have passed that point.
   */
  private ExecutorService executor;
  /**
   * Mirrors emptyView's visibility; setEmptyVisible updates both together.
   */
  boolean emptyShown = false;
  /**
   * Left offset of the fifth tab slot, four tab widths from the screen edge.
   */
  int tabWidthCount = 0;

  ProgressDialog progressDialog = null;
  ThumbnailLoader taskManager;

  /**********************************************************************************
   ************************************ Listeners ***********************************
   **********************************************************************************/

  /*************************** Click Listener ********************************/
  public View.OnClickListener clickListener = new LocalFileClickListener(this);

  /************************ Scroll Listener ********************************/
  int count = 0;
  // First visible row of the file list and its top offset, restored when the tab is shown again
  int scrollPosition = 0;
  int scrollOffset = 0;
  /**
   * Attached to localFileList in onCreate.
   */
  private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

  /**********************************************************************************
   ************************************* Methods ************************************
   **********************************************************************************/

  // Confirms a queued transfer task and switches back to the task view
  static void onTaskQueued(LocalFileActivity activity) {
    Toast.makeText(activity, 2131492900, Toast.LENGTH_SHORT).show();
    // performClick runs clickListener for the back button as if the user had tapped it.
    activity.backButtonLayout.performClick();
    TaskActivity.currentTab = 0;
    // Marks the "transfer" entry of MeActivity's menu map with 1 after a task has been queued.
    MeActivity.menuVisibility.put("transfer", 1);
  }

  static void markScanDone(LocalFileActivity activity) {
    // Set from outside the instance methods through this static accessor; nothing shown here reads
    // the flag.
    activity.scanDone = true;
  }

  // Asks the main screen to refresh
  static void refreshMain() {
    Message message = MainActivity.handler.obtainMessage();
    // Code 2 is also what the send action in onContextItemSelected posts, through
    // sendEmptyMessage, after filling MainActivity.peers.
    message.what = 2;
    MainActivity.handler.sendMessage(message);
  }

  /**
   * Static wrapper around the private recursive scan; whatever it finds is appended to
   * fileItemsBySize.
   */
  static void scanFolder(LocalFileActivity activity, String directory) {
    activity.scanDirectory(directory);
  }

  /**
   * Keeps emptyShown in step with emptyView, so the flag can be read without querying the view.
   */
  private void setEmptyVisible(boolean show) {
    if (show) {
      emptyView.setVisibility(View.VISIBLE);
      emptyShown = true;
    } else {
      emptyView.setVisibility(View.GONE);
      emptyShown = false;
    }
  }

  /**
   * @return true if at least one item is checked, otherwise false (a toast is shown)
   */
  private boolean hasCheckedItem(HashMap checkedStates, Boolean selectedFlag) {
    if (checkedStates != null) {
      for (int i = 0; i < checkedStates.size(); i++) {
        if (((Boolean) checkedStates.get(i))) {
          selectedFlag = true;
          break;
        } else {
          continue;
        }
      }
      if (!selectedFlag) {
        Toast.makeText(this, 2131492929, Toast.LENGTH_SHORT).show();
        return selectedFlag;
      }
      return selectedFlag;
    }
    return selectedFlag;
  }

  // Adds downloaded videos (flv/mp4 files and m3u8 folders) of every storage root. Synchronized
  // with InitMediaTask, which loads videoItems and videoCache that this scan adds to.
  static synchronized void scanDownloadedVideos(LocalFileActivity activity) {
    List storageDirs = StoragePaths.storageVolumes;
    if (storageDirs == null) {
      return;
    }
    for (File root : (List<File>) storageDirs) {
      // Each storage root is checked for its own holl/download folder; roots without one are
      // skipped.
      File downloadDir = new File(root.getPath() + "/holl/download/");
      if (!downloadDir.exists()) {
        continue;
      }
      File[] files = downloadDir.listFiles();
      for (int i = 0; i < files.length; i++) {
        // A subfolder counts as one video only if it contains an .m3u8 file. The folder name
        // becomes the title, the playlist path the location and the size stays 0, and the loop
        // breaks at the first playlist found.
        if (files[i].isDirectory()) {
          File[] children = files[i].listFiles();
          for (int j = 0; j < children.length; j++) {
            if (children[j].getPath().endsWith(".m3u8")) {
              Route route = new Route(0, "", "", "", files[i].getName(), "",
                  children[j].getPath(), 0L, 0L);
              // existsByPath checks against the stored library, so videos already there are
              // neither inserted again nor added to videoItems; the id returned by insert is
              // written back to the route.
              if (!VideoLibrary.existsByPath(activity.appContext, children[j].getPath())) {
                route.setId(activity.videoCache.insert(route));
                activity.videoItems.add(route);
              }
              break;
            }
          }
        } else {
          String path = files[i].getPath();
          // The check is case-sensitive and accepts exactly these four spellings, so "clip.Mp4" is
          // not added; the size of a plain file is taken from File.length.
          if (path.endsWith(".flv") || path.endsWith(".FLv") || path.endsWith(".mp4")
              || path.endsWith(".MP4")) {
            Route route = new Route(0, "", "", "", files[i].getName(), "", path,
                files[i].length(), 0L);
            if (!VideoLibrary.existsByPath(activity.appContext, path)) {
              route.setId(activity.videoCache.insert(route));
              activity.videoItems.add(route);
            }
          }
        }
      }
    }
  }

  /**
   * Walks the tree depth-first, recursing into every subdirectory. A null listing, from an
   * unreadable path or a non-directory, ends that branch quietly. Each plain file becomes a Ticket
   * with its name as owner, absolute path as title and formatted size as status, and it is kept
   * only when its name matches one of the four extension arrays.
   */
  private void scanDirectory(String directory) {
    File f = new File(directory);
    File[] files = f.listFiles();
    if (files == null)
      return;
    for (int i = 0; i < files.length; i++) {
      if (files[i].isDirectory()) {
        scanDirectory(files[i].getAbsolutePath());
      } else {
        // create item
        String fullPath = files[i].getAbsolutePath();
        currentItem = new Ticket();
        currentItem.setOwner(files[i].getName());
        currentItem.setTitle(fullPath);
        currentItem.setStatus(SmbHelper.formatSize(String.valueOf(files[i].length())));
        // The arrays are tried in a fixed order and the first match decides the icon resource;
        // addItemToList uses the same arrays and icons, so the two need to stay in step.
        if (fileTypeChecker.endsWithAny(fullPath,
            resources.getStringArray(2131361798))) {
          currentItem.setPriority(2130837710);
          fileItemsBySize.add(currentItem);
        } else if (fileTypeChecker.endsWithAny(fullPath,
            resources.getStringArray(2131361801))) {
          currentItem.setPriority(2130837938);
          fileItemsBySize.add(currentItem);
        } else if (fileTypeChecker.endsWithAny(fullPath,
            resources.getStringArray(2131361800))) {
          currentItem.setPriority(2130837952);
          fileItemsBySize.add(currentItem);
        } else if (fileTypeChecker.endsWithAny(fullPath,
            resources.getStringArray(2131361799))) {
          currentItem.setPriority(2130838125);
          fileItemsBySize.add(currentItem);
        }
      }
    }
  }

  /**
   * Posts to the static handler, so it needs an instance to have run onCreate first.
   */
  static void sendLocalMessage(int what) {
    Message message = new Message();
    message.what = what;
    handler.sendMessage(message);
  }

  /**
   * Case 1 runs synchronously on the caller's thread and sets up the browser list; cases 2 to 5
   * hand a page refresh to the executor; any other index does nothing.
   */
  public final void loadTab(int index) {
    switch (index) {
      case 1:
        // openPath labels the page and tests for the storage root with rootDir, not with this
        // argument, so rootDir must already hold "/mnt" for the storage summary to appear.
        openPath("/mnt");
        localFileList.setAdapter(fileAdapter);
        localFileList.setOnItemClickListener(new FileItemClickListener(this));
        localFileList.setOnCreateContextMenuListener(new FileContextMenuListener(this));
        break;
      case 3:
        executor.submit(new UpdateVideoListRunnable(this));
        break;
      case 4:
        executor.submit(new UpdateAudioListRunnable(this));
        break;
      case 5:
        executor.submit(new UpdateFileListRunnable(this));
        break;
      case 2:
        executor.submit(new UpdateImageListRunnable(this));
        break;
    }
  }

  /**
   * Expects owner to be the file name, title the full path and status the size in bytes as decimal
   * text. The name is matched against the video, music and image arrays in that order, and a new
   * media item is added at the head of its list, stored in its cache and its adapter refreshed.
   * Independently of that branch, the file is also added to the head of fileItemsBySize when it
   * belongs to an "other" group and is not already listed. Any exception is logged and ends the
   * call.
   */
  public final void addItemToList(Ticket tItem) {
    try {
      boolean exists = false;
      String fileName = tItem.getOwner();
      if (fileTypeChecker.endsWithAny(fileName, getResources().getStringArray(2131361794))) {
        // A null path counts as already known, so nothing is added to the video list for it.
        if (tItem.getTitle() != null) {
          exists = VideoLibrary.existsByPath(this, tItem.getTitle());
        } else {
          exists = true;
        }
        if (!exists) {
          Route route = new Route();
          route.setDestination(fileName);
          route.setCarrier(tItem.getTitle());
          // parseLong fails on non-numeric status values. The exception is caught at the bottom,
          // so the file then also skips fileItemsBySize.
          route.setDistanceKm(Long.parseLong(tItem.getStatus()));
          videoItems.add(0, route);
          route.setId(videoCache.insert(route));
          videoAdapter.notifyDataSetChanged();
        }
      } else if (fileTypeChecker.endsWithAny(fileName,
          getResources().getStringArray(2131361793))) {// Adds music to the list
        if (tItem.getTitle() != null) {
          ContentResolver contentResolver = getContentResolver();
          // Looks for an existing MediaStore audio row whose DATA column equals the path, with the
          // path bound as a selection argument.
          Cursor cursor = contentResolver.query(
              MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
              new String[] {
                MediaStore.Audio.Media._ID
              },
              MediaStore.Audio.Media.DATA + " = ?", new String[] {
                tItem.getTitle()
              }, null
              );
          // A null cursor leaves exists false, so the track is still added.
          if (cursor != null) {
            exists = cursor.getCount() > 0;
            cursor.close();
          }
        } else {
          exists = true;
        }
        if (!exists) {
          Track track = new Track();
          track.setGenre(fileName);
          track.setUri(tItem.getTitle());
          track.setAddedAt(Long.parseLong(tItem.getStatus()));
          audioList.add(0, track);
          audioCache.insert(track);
          audioAdapter.notifyDataSetChanged();
        }
      } else if (fileTypeChecker.endsWithAny(fileName,
          getResources().getStringArray(2131361792))) {// Adds image to the list
        if (tItem.getTitle() != null) {
          // Same lookup as for audio, in the image table; any matching row means the image is
          // already known.
          Cursor cursor = getContentResolver().query(
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              new String[] {
                MediaStore.Images.Media._ID
              },
              MediaStore.Images.Media.DATA + " = ?", new String[] {
                tItem.getTitle()
              }, null
              );
          if (cursor != null) {
            exists = cursor.getCount() > 0;
            cursor.close();
          }
        } else {
          exists = true;
        }
        if (!exists) {
          Session2 session = new Session2(1, null, tItem.getOwner(), "", tItem.getTitle(),
              Long.parseLong(tItem.getStatus()));
          imageList.add(0, session);
          imageCache.insertImage(session);
          imageAdapter.notifyDataSetChanged();
        }
      }
      boolean listed = false;
      // Paths are compared ignoring case, so "/sdcard/A.pdf" and "/sdcard/a.pdf" count as the same
      // entry and the second is not added.
      for (int i = 0; i < fileItemsBySize.size(); i++) {
        if (((Ticket) fileItemsBySize.get(i)).getTitle().equalsIgnoreCase(tItem.getTitle())) {
          listed = true;
          break;
        }
      }
      if (listed) {
        return;
      }
      // Same four arrays and icon resources as scanDirectory, but here the new entry is inserted
      // at index 0 so it appears first.
      if (fileTypeChecker.endsWithAny(fileName, resources.getStringArray(2131361798))) {
        currentItem = new Ticket();
        currentItem.setOwner(fileName);
        currentItem.setTitle(tItem.getTitle());
        currentItem.setStatus(SmbHelper.formatSize(tItem.getStatus()));
        currentItem.setPriority(2130837710);
        fileItemsBySize.add(0, currentItem);
        if (otherAdapter != null) {
          otherAdapter.notifyDataSetChanged();
        }
      } else if (fileTypeChecker.endsWithAny(fileName, resources.getStringArray(2131361801))) {
        currentItem = new Ticket();
        currentItem.setOwner(fileName);
        currentItem.setTitle(tItem.getTitle());
        currentItem.setStatus(SmbHelper.formatSize(tItem.getStatus()));
        currentItem.setPriority(2130837938);
        fileItemsBySize.add(0, currentItem);
        if (otherAdapter != null) {
          otherAdapter.notifyDataSetChanged();
        }
      } else if (fileTypeChecker.endsWithAny(fileName, resources.getStringArray(2131361800))) {
        currentItem = new Ticket();
        currentItem.setOwner(fileName);
        currentItem.setTitle(tItem.getTitle());
        currentItem.setStatus(SmbHelper.formatSize(tItem.getStatus()));
        currentItem.setPriority(2130837952);
        fileItemsBySize.add(0, currentItem);
        if (otherAdapter != null) {
          otherAdapter.notifyDataSetChanged();
        }
      } else if (fileTypeChecker.endsWithAny(fileName, resources.getStringArray(2131361799))) {
        currentItem = new Ticket();
        currentItem.setOwner(fileName);
        currentItem.setTitle(tItem.getTitle());
        currentItem.setStatus(SmbHelper.formatSize(tItem.getStatus()));
        currentItem.setPriority(2130838125);
        fileItemsBySize.add(0, currentItem);
        if (otherAdapter != null) {
          otherAdapter.notifyDataSetChanged();
        }
      }
    } catch (Exception error) {
      error.printStackTrace();
    }
  }

  /**
   * Lists the directory at path into fileItems, skipping names that start with a dot. At the
   * "/mnt" root each child becomes a storage summary instead. The empty view is shown when the
   * path is unreadable, missing or has no entries.
   */
  public final void openPath(String path) {
    if (loading) {
      Toast.makeText(this, 2131492903, Toast.LENGTH_SHORT).show();
      return;
    }
    // Example: rootDir "/mnt/sdcard/DCIM" is shown as "/sdcard/DCIM".
    pathView.setText(rootDir.substring(4, rootDir.length()));
    // Once the list exists it is cleared in place rather than replaced, and the adapter is built
    // from it only on the first call.
    if (fileItems != null) {
      fileItems.clear();
    } else {
      fileItems = new ArrayList();
    }
    File parentDirFile = new File(path);
    File[] children = null;
    // Listing happens only if the path is both readable and existing; otherwise children stays
    // null and the empty view is shown.
    if (parentDirFile.canRead()) {
      if (parentDirFile.exists()) {
        children = new File(path).listFiles();
        Arrays.sort(children, new FileNameComparator(this));
      }
    }
    currentPath = path;
    if (children != null) {
      try {
        // Walking from the end adds entries in the reverse of FileNameComparator's order.
        for (int i = children.length - 1; i >= 0; i--) {
          String firstChar = children[i].getName().substring(0, 1);
          if (firstChar.contains(".")) {
            continue;
          }
          // At the storage root only children whose lower-cased name contains "sdcard" or "ext"
          // are listed. Total size is block count times block size, e.g. 1,000,000 blocks of 4096
          // bytes gives 4,096,000,000 bytes for formatSize. The first figure in the status comes
          // from DialogUtil.getFreeSpace, and the status reads label, that figure, a comma, label,
          // total.
          if (rootDir.equalsIgnoreCase("/mnt")) { // root level: list storages with usage summary
            Ticket ticket = new Ticket();
            ticket.setOwner(children[i].getName());
            ticket.setTitle(rootDir + File.separator + children[i].getName());
            StatFs stat = new StatFs(
                rootDir + File.separator + children[i].getName());
            long blockSize = stat.getBlockSize();
            String total = SmbHelper.formatSize(String.valueOf(stat.getBlockCount() * blockSize));
            String used = SmbHelper
                .formatSize(String.valueOf(DialogUtil
                    .getFreeSpace(rootDir + File.separator + children[i].getName())));
            ticket.setPriority(2130837721);
            ticket.setStatus(getString(2131493091) + used + "," + getString(2131493092) + total);
            if (children[i].getName().toLowerCase().contains("sdcard")) {
              fileItems.add(ticket);
            } else if (children[i].getName().toLowerCase().contains("ext")) {
              fileItems.add(ticket);
            }
          } else {
            // Below the root, FileInfoLoader builds each entry, so icon and status for ordinary
            // files are decided there.
            Ticket ticket = fileTypeChecker.buildFileItem(children[i]);
            fileItems.add(ticket);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (fileAdapter == null) {
      fileAdapter = new LocalFileListAdapter(appContext, fileItems);
    }
    fileAdapter.notifyDataSetChanged();
    // The choice uses the raw listing length, before dot-named entries and the root's name filter
    // drop anything, so a folder holding only hidden files leaves the empty view hidden.
    if (children == null) {
      setEmptyVisible(children == null);
    } else {
      setEmptyVisible(children.length == 0);
    }
  }

  // id is the view id of the page whose checked items are processed
  public final void showBatchConfirm(final int id) {
    // The case ids equal the ids onCreate looks up for fileTypeDoc, videoTypeApk, videoTabVideo,
    // gridTypePhoto and imageTypeJpg. The browser and photo cases scan item flags directly
    // (Ticket.isResolved, Session2.isRevoked) with no toast when none is set; the other three go
    // through hasCheckedItem, which shows a toast when nothing is checked.
    boolean anySelected = false;
    switch (id) {
      case 2131427806:
        for (int i = 0; i < fileItems.size(); i++) {
          if (((Ticket) fileItems.get(i)).isResolved()) {
            anySelected = true;
            break;
          } else {
            continue;
          }
        }
        break;
      case 2131427825:
        anySelected = hasCheckedItem(audioAdapter.checkedStates, false);
        break;
      case 2131427833:
        anySelected = hasCheckedItem(videoAdapter.checkedStates, false);
        break;
      case 2131427401:
        for (int i = 0; i < imageList.size(); i++) {
          if (((Session2) imageList.get(i)).isRevoked()) {
            anySelected = true;
            break;
          } else {
            continue;
          }
        }
        break;
      case 2131427815:
        anySelected = hasCheckedItem(otherAdapter.getCheckedStates(), false);
        break;
    }
    // The confirm dialog appears only when at least one item is checked, and its positive button
    // passes the same id on to BatchActionClickListener.
    if (anySelected) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(2131492886)
          .setMessage(resources.getString(2131492887))
          .setPositiveButton(2131492888, new BatchActionClickListener(this, id))
          .setNegativeButton(resources.getString(2131492889),
              new DismissDialogListener3(this));
      AlertDialog alertDialog = builder.create();
      alertDialog.show();
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // The position indexes fileItems, so these actions assume the menu was opened on the browser
    // list, where loadTab case 1 attached FileContextMenuListener.
    AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
        .getMenuInfo();
    final int i = menuInfo.position;
    switch (item.getItemId()) {
      case 1: // share
        // The break inside try leaves the switch, so directories are never shared; if the check
        // throws, the exception is logged and sharing still goes ahead.
        try {
          File file = new File(((Ticket) fileItems.get(i)).getTitle());
          if (file.isDirectory()) {
            Toast.makeText(this, 2131492935, Toast.LENGTH_SHORT).show();
            break;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        ShareHelper.shareFile(this, ((Ticket) fileItems.get(i)).getTitle());
        break;
      case 2: // item two: Copy
        try {
          File file = new File(((Ticket) fileItems.get(i)).getTitle());
          if (file.isDirectory()) {
            Toast.makeText(this, 2131492937, Toast.LENGTH_SHORT).show();
            break;
          }
          // Copy needs Wi-Fi according to sizeFormatter; then the four remote folders for
          // documents, photos, music and video are created on the SMB share when missing, before
          // the task is queued.
          if (!sizeFormatter.isOnDeviceWifi()) {
            Toast.makeText(this, 2131492963, Toast.LENGTH_SHORT).show();
            break;
          }
          SmbFile tempFolder = new SmbFile(SmbHelper.docUrl);
          if (!tempFolder.exists()) {
            tempFolder.mkdir();
          }
          SmbFile songDirFile = new SmbFile(SmbHelper.photoUrl);
          if (!songDirFile.exists()) { // if not exist, create
            songDirFile.mkdir();
          }
          SmbFile musicDirFile = new SmbFile(SmbHelper.musicUrl);
          if (!musicDirFile.exists()) { // if not exist, create
            musicDirFile.mkdir();
          }
          SmbFile videoDirFile = new SmbFile(SmbHelper.videoUrl);
          if (!videoDirFile.exists()) { // if not exist, create
            videoDirFile.mkdir();
          }
          boolean taskExists = false;
          // A running task with the same name as this file blocks the copy, even when the file
          // comes from a different folder.
          for (int j = 0; j < TaskActivity.runningTasks.size(); j++) {
            if (((Job) TaskActivity.runningTasks.get(j)).getName().equals(
                ((Ticket) fileItems.get(i)).getOwner())) {
              Toast.makeText(LocalFileActivity.this, 2131493036,
                  Toast.LENGTH_SHORT).show();
              taskExists = true;
              break;
            } else {
              continue;
            }
          }
          if (!taskExists) {
            pendingTask = new Job();
            // The Job stores the icon resource for the file type in its retry-count field and the
            // file length, cast to int, in its started-at field.
            int typeId = FileTypeMatcher.getInstance(this).getIconResource(
                ((Ticket) fileItems.get(i)).getOwner());
            pendingTask.setRetryCount(typeId);
            pendingTask.setName(((Ticket) fileItems.get(i)).getOwner());
            pendingTask.setUrl(((Ticket) fileItems.get(i)).getTitle());
            pendingTask.setStartedAt((int) new File(((Ticket) fileItems.get(i)).getTitle()).length());
            TaskActivity.runningTasks.add(pendingTask);
            Toast.makeText(getApplicationContext(), 2131492900, Toast.LENGTH_SHORT)
                .show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 3: // item three: Send
        if (new File(((Ticket) fileItems.get(i)).getTitle()).isDirectory()) {
          Toast.makeText(this, 2131493051, Toast.LENGTH_SHORT).show();
          break;
        }
        // Peers is cleared so the transfer list holds only this file when MainActivity handles
        // message 2.
        MainActivity.peers.clear();
        pendingDownload = new TransferItem(this, ((Ticket) fileItems.get(i)).getOwner(),
            ((Ticket) fileItems.get(i)).getTitle(),
            (int) new File(((Ticket) fileItems.get(i)).getTitle()).length());
        MainActivity.peers.add(pendingDownload);
        MainActivity.handler.sendEmptyMessage(2);
        break;
      case 4: // info
        File file = new File(((Ticket) fileItems.get(i)).getTitle());
        new FileInfoDialogBuilder(this, file)
            .setDefaultTitle().setCancelListener(new DismissDialogOnClickListener(this))
            .setConfirmListener(new DismissOptionsDialogListener(this)).build().show();
        break;
      case 5: // item five: Delete
        File dir = new File(((Ticket) fileItems.get(i)).getTitle());
        // Directories are refused unless their path ends with ".m3u8", so downloaded playlist
        // folders can still be deleted.
        if (dir.isDirectory()) {
          if (!((Ticket) fileItems.get(i)).getTitle().endsWith(".m3u8")) {
            Toast.makeText(this, 2131493083, Toast.LENGTH_SHORT).show();
            break;
          }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(2131492887);
        builder.setTitle(2131492886);
        // The delete listener gets the position, so it acts on whatever fileItems holds at that
        // index when the user confirms.
        builder.setPositiveButton(2131492888, new DeleteFileClickListener(this, i));
        builder.setNegativeButton(resources.getString(2131492889),
            new DismissRenameDialogListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        break;
      case 6: // item six: Rename
        final LayoutInflater layoutInflater = (LayoutInflater)
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(2130903117, null);
        final EditText editText = (EditText) promptView.findViewById(2131427803);
        // The prompt starts with the current name, and RenameFileClickListener reads the edited
        // text together with the position.
        editText.setText(((Ticket) fileItems.get(i)).getOwner());

        new AlertDialog.Builder(this).setView(promptView)
            .setTitle(2131492884)
            .setPositiveButton(
                2131492888,
                new RenameFileClickListener(this, editText, i))
            .setNegativeButton(2131492889, new DismissDeleteDialogListener(this))
            .show();
        break;
    }
    return super.onContextItemSelected(item);
  }

  /*************************** Event methods ********************************/
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Order matters here: helpers, resources, views and rootDir must exist before loadTab(1) runs
    // openPath, and the executor is created only afterwards.
    super.onCreate(savedInstanceState);
    taskManager = new ThumbnailLoader(this);
    fileTypeChecker = new FileInfoLoader(this);
    // Replaces the static handler, so messages sent through sendLocalMessage reach the most
    // recently created instance.
    LocalFileActivity.handler = new LocalFileHandler(this, (byte) 0);
    localPrefs = getSharedPreferences("local", MODE_PRIVATE);
    localAudioPrefs = getSharedPreferences("local_audio", MODE_PRIVATE);
    resources = getResources();
    sizeFormatter = new SmbHelper(this);
    setContentView(2130903049);

    titleLayout = (LinearLayout) findViewById(2131427415);
    pathView = (TextView) findViewById(2131427337);
    pathView.setTextColor(0xFFFFFFFF);
    backButtonLayout = (LinearLayout) findViewById(2131427395);
    backIcon = (ImageView) findViewById(2131427396);
    buttonTabOne = (Button) findViewById(2131427405);
    buttonTabTwo = (Button) findViewById(2131427407);
    buttonTabSix = (Button) findViewById(2131427408);
    buttonTabFour = (Button) findViewById(2131427406);
    buttonTabFive = (Button) findViewById(2131427409);
    // The listener index follows the position in tabButtons, not the button's field name; for
    // example buttonTabFour is index 1.
    buttonTabOne.setOnClickListener(new TabClickListener(this, 0));
    buttonTabFour.setOnClickListener(new TabClickListener(this, 1));
    buttonTabTwo.setOnClickListener(new TabClickListener(this, 2));
    buttonTabSix.setOnClickListener(new TabClickListener(this, 3));
    buttonTabFive.setOnClickListener(new TabClickListener(this, 4));
    tabButtons.add(0, buttonTabOne);
    tabButtons.add(1, buttonTabFour);
    tabButtons.add(2, buttonTabTwo);
    tabButtons.add(3, buttonTabSix);
    tabButtons.add(4, buttonTabFive);

    pager = (MyViewPager) findViewById(2131427411);
    backLayout = (LinearLayout) findViewById(2131427414);
    backLayout.setOnClickListener(new OpenMusicListener(this));
    appContext = this;
    // openPath reads rootDir for the label and the root check, so it has to be set before loadTab
    // is called below.
    rootDir = "/mnt";

    pageViews = new ArrayList();
    LayoutInflater layoutInflater = getLayoutInflater();
    fileView = layoutInflater.inflate(2130903118, null);
    localFileList = (ListView) fileView.findViewById(2131427810);
    emptyView = fileView.findViewById(2131427811);
    localFileList.setOnScrollListener(scrollListener);
    fileTypeGroup = (RadioGroup) fileView.findViewById(2131427804);
    fileTypeAll = (RadioButton) fileView.findViewById(2131427805);
    fileTypeAll.setText(getString(2131492931));
    fileTypeDoc = (RadioButton) fileView.findViewById(2131427806);
    fileTypeMusic = (RadioButton) fileView.findViewById(2131427807);
    fileTypeMusic.setVisibility(View.VISIBLE);
    fileTypeApk = (RadioButton) fileView.findViewById(2131427808);
    fileTypeVideo = (RadioButton) fileView.findViewById(2131427809);
    fileTypeButtons.add(fileTypeAll);
    fileTypeButtons.add(fileTypeDoc);
    fileTypeButtons.add(fileTypeMusic);
    fileTypeButtons.add(fileTypeApk);
    fileTypeButtons.add(fileTypeVideo);

    videoView = layoutInflater.inflate(2130903122, null);
    videoPageList = (ListView) videoView.findViewById(2131427837);
    videoTypeLayout = (LinearLayout) videoView.findViewById(2131427838);
    videoTabGroup = (RadioGroup) videoView.findViewById(2131427831);
    videoTabAll = (RadioButton) videoView
        .findViewById(2131427832);
    videoTabAll.setText(getString(2131492931));
    videoTabMusic = (RadioButton) videoView.findViewById(2131427835);
    videoTabDoc = (RadioButton) videoView.findViewById(2131427834);
    videoTabDoc.setVisibility(View.VISIBLE);
    videoTabVideo = (RadioButton) videoView.findViewById(2131427833);
    videoTabApk = (RadioButton) videoView.findViewById(2131427836);
    videoTypeButtons.add(videoTabAll);
    videoTypeButtons.add(videoTabVideo);
    videoTypeButtons.add(videoTabApk);
    videoTypeButtons.add(videoTabMusic);
    videoTypeButtons.add(videoTabDoc);

    audioView = layoutInflater.inflate(2130903121, null);
    audioPageList = (ListView) audioView.findViewById(2131427829);
    audioTypeLayout = (LinearLayout) audioView.findViewById(2131427830);
    videoTypeGroup = (RadioGroup) audioView
        .findViewById(2131427823);
    videoTypeAll = (RadioButton) audioView
        .findViewById(2131427824);
    videoTypeAll.setText(getString(2131492931));
    videoTypeApk = (RadioButton) audioView
        .findViewById(2131427825);
    videoTypeDoc = (RadioButton) audioView
        .findViewById(2131427828);
    videoTypeMusic = (RadioButton) audioView
        .findViewById(2131427827);
    videoTypeVideo = (RadioButton) audioView
        .findViewById(2131427826);
    videoTypeVideo.setVisibility(View.VISIBLE);
    audioTypeButtons.add(videoTypeAll);
    audioTypeButtons.add(videoTypeApk);
    audioTypeButtons.add(videoTypeDoc);
    audioTypeButtons.add(videoTypeMusic);
    audioTypeButtons.add(videoTypeVideo);

    gridPageView = layoutInflater.inflate(2130903130, null);
    gridView = (GridView) gridPageView.findViewById(2131427864);
    gridTypeVideo = (RadioButton) gridPageView
        .findViewById(2131427863);
    gridTypeGroup = (RadioGroup) gridPageView
        .findViewById(2131427861);
    gridTypeAll = (RadioButton) gridPageView.findViewById(2131427400);
    gridTypeAll.setText(getString(2131492931));
    gridTypePhoto = (RadioButton) gridPageView
        .findViewById(2131427401);
    gridTypeMusic = (RadioButton) gridPageView
        .findViewById(2131427403);
    gridTypeOther = (RadioButton) gridPageView
        .findViewById(2131427862);
    otherTypeButtons.add(gridTypeAll);
    otherTypeButtons.add(gridTypePhoto);
    otherTypeButtons.add(gridTypeMusic);
    otherTypeButtons.add(gridTypeVideo);
    otherTypeButtons.add(gridTypeOther);

    imageView = layoutInflater.inflate(2130903119, null);
    imagePageList = (ListView) imageView.findViewById(2131427819);
    imageTypeLayout = (LinearLayout) imageView.findViewById(2131427820);
    errorView = imageView.findViewById(R.id.doc_error);
    imageTypeGroup = (RadioGroup) imageView
        .findViewById(2131427813);
    imageTypeAll = (RadioButton) imageView
        .findViewById(2131427814);
    imageTypeAll.setText(getString(2131492931));
    imageTypeJpg = (RadioButton) imageView
        .findViewById(2131427815);
    imageTypePng = (RadioButton) imageView
        .findViewById(2131427817);
    imageTypeGif = (RadioButton) imageView
        .findViewById(2131427818);
    imageTypeOther = (RadioButton) imageView
        .findViewById(2131427816);
    imageTypeOther.setVisibility(View.VISIBLE);
    imageTypeButtons.add(imageTypeAll);
    imageTypeButtons.add(imageTypeJpg);
    imageTypeButtons.add(imageTypePng);
    imageTypeButtons.add(imageTypeGif);
    imageTypeButtons.add(imageTypeOther);

    pageViews.add(0, fileView);
    pageViews.add(1, gridPageView);
    pageViews.add(2, videoView);
    pageViews.add(3, audioView);
    pageViews.add(4, imageView);
    // Page indexes follow the add order above, which the pager adapter and the final
    // setCurrentItem rely on.
    pager.setAdapter(new TabPagerAdapter(this, pageViews));
    pager.setOnPageChangeListener(new TabPageChangeListener(this, (byte) 0));
    pager.setCurrentItem(0);

    backButtonLayout.setOnClickListener(clickListener);
    fileTypeAll.setOnClickListener(clickListener);
    fileTypeDoc.setOnClickListener(clickListener);
    fileTypeApk.setOnClickListener(clickListener);
    fileTypeVideo.setOnClickListener(clickListener);
    fileTypeMusic.setOnClickListener(clickListener);
    videoTabAll.setOnClickListener(clickListener);
    videoTabVideo.setOnClickListener(clickListener);
    videoTabApk.setOnClickListener(clickListener);
    videoTabMusic.setOnClickListener(clickListener);
    videoTabDoc.setOnClickListener(clickListener);
    videoTypeAll.setOnClickListener(clickListener);
    videoTypeApk.setOnClickListener(clickListener);
    videoTypeDoc.setOnClickListener(clickListener);
    videoTypeMusic.setOnClickListener(clickListener);
    videoTypeVideo.setOnClickListener(clickListener);
    gridTypeVideo.setOnClickListener(clickListener);
    gridTypeAll.setOnClickListener(clickListener);
    gridTypePhoto.setOnClickListener(clickListener);
    gridTypeMusic.setOnClickListener(clickListener);
    gridTypeOther.setOnClickListener(clickListener);
    imageTypeAll.setOnClickListener(clickListener);
    imageTypeJpg.setOnClickListener(clickListener);
    imageTypePng.setOnClickListener(clickListener);
    imageTypeGif.setOnClickListener(clickListener);
    imageTypeOther.setOnClickListener(clickListener);

    loadTab(this.tabIndex + 1);

    // Five threads let the three start-up tasks below run at the same time; scanDownloadedVideos
    // is synchronized because of InitMediaTask.
    executor = Executors.newFixedThreadPool(5);
    executor.submit(new InitHelpersTask(this));
    executor.submit(new LoadFileListTask(this));
    executor.submit(new InitMediaTask(this));

    selectIcon = (ImageView) findViewById(2131427410);
    int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay().getWidth();
    // Centers a 40 dp indicator in the first of five slots; e.g. width 1080 and 40 dp as 120 px
    // give (216 - 120) / 2 = 48, tabWidth 216, offsets 432 and 648, and tabWidthCount 864.
    int paddingLeft = (int) (((width / 5.0) - DialogUtil.dpToPx(this, 40.0F)) / 2.0);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectIcon
        .getLayoutParams();
    layoutParams.setMargins(paddingLeft, 0, 0, 0);
    selectIcon.setLayoutParams(layoutParams);
    tabOffset1 = paddingLeft;
    tabWidth = (int) (width / 5.0);
    tabOffset2 = tabWidth * 2;
    tabOffset3 = tabWidth * 3;
    tabWidthCount = tabWidth * 4;
    ((MyApplication) getApplication()).addActivity(this);
    // Index 2 in pageViews is videoView, so the activity opens on the video page even though
    // loadTab prepared the browser.
    pager.setCurrentItem(2);
  }

  @Override
  protected void onDestroy() {
    // Stops MusicService and interrupts any tasks still running on the executor before the
    // activity is torn down.
    stopService(new Intent(this, MusicService.class));
    executor.shutdownNow();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Every key press makes the browser list visible again, even when the key is not handled here.
    if (localFileList != null) {
      localFileList.setVisibility(View.VISIBLE);
    }
    // Only the first, non-repeated Back press is handled; holding Back or pressing other keys goes
    // to the default handling.
    if ((keyCode != KeyEvent.KEYCODE_BACK) || (event.getRepeatCount() != 0)) {
      return super.onKeyDown(keyCode, event);
    }
    if (!rootMode) {
      new ExitConfirmDialog(this).show();
      return true;
    } else {
      // At the storage root there is no parent to climb to, so Back offers to exit.
      if (rootDir.equals("/mnt")) {
        new ExitConfirmDialog(this).show();
        return true;
      }
      if (loading) {
        Toast.makeText(this, 2131492903, Toast.LENGTH_SHORT).show();
        return true;
      }
      // rootDir becomes SmbHelper.getParentPath(rootDir) and is reopened; openPath already
      // notifies the adapter, so the extra notify only redraws again.
      rootDir = SmbHelper.getParentPath(rootDir);
      openPath(rootDir);
      fileAdapter.notifyDataSetChanged();
      return true;
    }
  }
}
