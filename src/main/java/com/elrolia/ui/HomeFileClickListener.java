/*
 * Opens or browses the folder entry tapped in the home list. Each Ticket in activity.folderItems
 * supplies an SMB location as its title and a file name as its owner. Directories are browsed by
 * handing the title to browsePath; other entries are routed by matching the name's ending against
 * resource string arrays in a fixed order, and the first match wins. The first, link, music and
 * video branches use an HTTP form of the location from SmbHelper.toHttpUrl, while the rest first
 * copy the file locally and watch the copy with a FileDeleteObserver before an intent opens it.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elrolia.model.Ticket;
import com.elrolia.util.FileInfoLoader;
import com.elrolia.util.IntentUtil;
import com.elrolia.util.SmbHelper;

import java.io.File;

import jcifs.smb.SmbFile;

final class HomeFileClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeFileClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // HomeActivity.atRootDirectory is static; while it is true every tap on this list is
        // ignored.
        if (!HomeActivity.atRootDirectory) {
            try {
                // When isDirectory() is true the entry is browsed into: its title becomes rootPath.
                // Otherwise it is opened as a file below.
                if ((new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle())).isDirectory()) {
                    // rootPath is set before browsePath, and HomeSyncRunnable later rescans
                    // activity.rootPath, so later rescans follow the folder just entered.
                    activity.rootPath = ((Ticket)activity.folderItems.get(i)).getTitle();
                    activity.browsePath(activity.rootPath);
                } else {
                    String path = ((Ticket)activity.folderItems.get(i)).getTitle();
                    // The owner string, not the location, decides the type below, so an entry is
                    // opened according to its name.
                    String s = ((Ticket)activity.folderItems.get(i)).getOwner();
                    // Computed once up front, even for the branches that download instead of
                    // streaming.
                    String url = SmbHelper.toHttpUrl(path);
                    try {
                        // This array is tested first and opens ImageViewActivity with the HTTP
                        // address under "path"; the intent is kept in activity.pushIntent.
                        if (FileInfoLoader.endsWithAny(s, activity.getResources().getStringArray(2131361792))) {
                            activity.pushIntent = new Intent(activity, ImageViewActivity.class);
                            activity.pushIntent.putExtra("path", url);
                            activity.startActivity(activity.pushIntent);
                        } else {
                            if (FileInfoLoader.endsWithAny(s, activity.getResources().getStringArray(2131361796))) {
                                // Names in this array go to IntentUtil.getUrlIntent with the HTTP
                                // address, so nothing is downloaded.
                                activity.startActivity(IntentUtil.getUrlIntent(url));
                            } else {
                                // The package suffix is a literal rather than a resource array and
                                // is tested before the remaining arrays, so a name ending in .apk
                                // lands here even if a later array would also match.
                                if (FileInfoLoader.endsWithAny(s, new String[] {
                                    ".apk"
                                })) {
                                    // downloadFile makes a local copy; the observer is built from
                                    // that local path and a fresh SmbFile for the same location,
                                    // and assigning activity.fileObserver replaces the activity's
                                    // reference to any earlier observer.
                                    File file = SmbHelper.downloadFile(new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                    activity.fileObserver = new FileDeleteObserver(file.getPath(), new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                    activity.fileObserver.startWatching();
                                    activity.startActivity(IntentUtil.getApkIntent(file.getPath()));
                                } else {
                                    if (FileInfoLoader.endsWithAny(s, activity.getResources().getStringArray(2131361793))) {
                                        Intent intent = new Intent(activity, MusicActivity.class);
                                        // Both editors are cleared and committed synchronously
                                        // before startActivity, so MusicActivity finds only this
                                        // entry's path, list position and title in audioPrefs and
                                        // the type "Home_catalogue" in homePrefs; the same type
                                        // also travels as an intent extra.
                                        SharedPreferences.Editor editor = activity.audioPrefs.edit();
                                        editor.clear();
                                        editor.putString("path", url);
                                        editor.putInt("position", i);
                                        editor.putString("title", ((Ticket)activity.folderItems.get(i)).getOwner());
                                        editor.commit();
                                        intent.putExtra("type", "Home_catalogue");
                                        SharedPreferences.Editor typeEditor = activity.homePrefs.edit();
                                        typeEditor.clear();
                                        typeEditor.putString("type", "Home_catalogue");
                                        typeEditor.commit();
                                        activity.startActivity(intent);
                                    } else {
                                        if (FileInfoLoader.endsWithAny(s, activity.getResources().getStringArray(2131361794))) {
                                            // The broadcast goes out before the player starts, the
                                            // same order HomeListClickListener uses for its video
                                            // list.
                                            activity.sendBroadcast(IntentUtil.getBroadcastIntent());
                                            activity.startActivity(IntentUtil.getVideoIntent(url));
                                        } else {
                                            if (FileInfoLoader.endsWithAny(s, activity.getResources().getStringArray(2131361797))) {
                                                File file = SmbHelper.downloadFile(new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                                activity.fileObserver = new FileDeleteObserver(file.getPath(), new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                                activity.fileObserver.startWatching();
                                                activity.startActivity(IntentUtil.getDocumentIntent((new StringBuilder()).append("file://").append(file.getPath()).toString()));
                                            } else {
                                                if (FileInfoLoader.endsWithAny(s, activity.getResources().getStringArray(2131361798))) {
                                                    File file = SmbHelper.downloadFile(new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                                    activity.fileObserver = new FileDeleteObserver(file.getPath(), new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                                    activity.fileObserver.startWatching();
                                                    activity.startActivity(IntentUtil.getReaderIntent((new StringBuilder()).append("file://").append(file.getPath()).toString()));
                                                } else {
                                                    if (FileInfoLoader.endsWithAny(s, activity.getResources().getStringArray(2131361801))) {
                                                        File file = SmbHelper.downloadFile(new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                                        activity.fileObserver = new FileDeleteObserver(file.getPath(), new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                                        activity.fileObserver.startWatching();
                                                        activity.startActivity(IntentUtil.getViewerIntent((new StringBuilder()).append("file://").append(file.getPath()).toString()));
                                                    } else {
                                                        if (FileInfoLoader.endsWithAny(s, activity.getResources().getStringArray(2131361800))) {
                                                            File file = SmbHelper.downloadFile(new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                                            activity.fileObserver = new FileDeleteObserver(file.getPath(), new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                                            activity.fileObserver.startWatching();
                                                            activity.startActivity(IntentUtil.getPreviewIntent((new StringBuilder()).append("file://").append(file.getPath()).toString()));
                                                        } else {
                                                            // Any name matching none of the arrays
                                                            // still downloads and goes to the
                                                            // generic file intent, so every non-
                                                            // directory tap opens something.
                                                            File file = SmbHelper.downloadFile(new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                                            activity.fileObserver = new FileDeleteObserver(file.getPath(), new SmbFile(((Ticket)activity.folderItems.get(i)).getTitle()));
                                                            activity.fileObserver.startWatching();
                                                            activity.startActivity(IntentUtil.getFileIntent(file.getPath()));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception thrown while dispatching, such as
                        // ActivityNotFoundException from startActivity when no app handles the
                        // intent, is logged and then reported with a toast.
                        e.printStackTrace();
                        Toast.makeText(activity, 2131492936, 0).show();
                    }
                }
            } catch (Exception e) {
                // Failures before dispatch, from SmbFile, isDirectory() or the list lookup, are
                // only logged and the user sees nothing.
                e.printStackTrace();
            }
        }
    }
}
