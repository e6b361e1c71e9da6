/*
 * Keeps the home screen's file lists, adapters and dialogs in step with incoming messages. Each
 * message is examined twice. First, its obj is checked: a Ticket is removed from photoList, and a
 * PushMessage's action adds, removes or clears entries or shows a toast. Then its what code drives
 * dialogs, the empty views, page refreshes and opening a fetched file in another app. Lists come
 * from the activity and, for photos and music, from static HomeActivity fields shared with other
 * code. Each change is followed by notifyDataSetChanged on the matching adapter.
 */
package com.elrolia.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.model.Ticket;
import com.elrolia.service.MusicService;
import com.elrolia.service.PushMessage;
import com.elrolia.storage.R;
import com.elrolia.util.FileInfoLoader;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.IntentUtil;
import com.elrolia.util.SmbHelper;

import java.util.Locale;

import jcifs.smb.SmbFile;

final class FileEventHandler extends Handler {
    final HomeActivity activity;

    private FileEventHandler(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    FileEventHandler(HomeActivity homeActivity, byte b) {
        this(homeActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        // The Ticket is removed from the shared photoList by equals; processing then continues
        // into the what switch below, so one message can do both.
        if (message.obj != null && (message.obj instanceof Ticket)) {
            HomeActivity.photoList.remove((Ticket) message.obj);
            activity.photoAdapter.notifyDataSetChanged();
        }
        if (message.obj != null && (message.obj instanceof PushMessage)) {
            PushMessage pushMessage = (PushMessage) message.obj;
            // fileName is the last path segment of urlFrom; for example, "/mnt/sda1/dir/a.mp4"
            // gives "a.mp4". It stays empty when urlFrom is null or has no slash, and it drives
            // the suffix checks and folder matching in DELETE.
            String fileName = "";
            if (pushMessage.getUrlFrom() != null && pushMessage.getUrlFrom().contains("/")) {
                String urlFrom = pushMessage.getUrlFrom();
                fileName = urlFrom.substring(urlFrom.lastIndexOf("/") + 1);
            }
            // Actions are upper-cased with Locale.US so the match does not depend on the device
            // locale. MOUNT and UNMOUNT clear every list, refresh the adapters that exist, turn
            // editing off and redraw the device view, which are the same steps as what 99.
            if (pushMessage.getAction().toUpperCase(Locale.US).equals("MOUNT") || pushMessage.getAction().toUpperCase(Locale.US).equals("UNMOUNT")) {
                if (!(activity.folderItems == null || activity.folderItems == null)) {
                    activity.folderItems.clear();
                }
                if (!(activity.videoList == null || activity.videoList == null)) {
                    activity.videoList.clear();
                }
                if (!(HomeActivity.photoList == null || HomeActivity.photoList == null)) {
                    HomeActivity.photoList.clear();
                }
                if (!(activity.audioList == null || activity.audioList == null)) {
                    activity.audioList.clear();
                }
                if (!(activity.documentList == null || activity.documentList == null)) {
                    activity.documentList.clear();
                }
                if (activity.folderAdapter != null) activity.folderAdapter.notifyDataSetChanged();
                if (activity.videoAdapter != null) activity.videoAdapter.notifyDataSetChanged();
                activity.refreshPhotoAdapter();
                if (activity.audioAdapter != null) activity.audioAdapter.notifyDataSetChanged();
                if (activity.documentAdapter != null) activity.documentAdapter.notifyDataSetChanged();
                HomeActivity.canEdit = false;
                activity.updateDeviceView();
            } else if (pushMessage.getAction().equalsIgnoreCase("CLOSE_WRITE")) {
                // A path containing "/mnt/" loses its first five characters before SHARE_ROOT is
                // prefixed; for example, "/mnt/sda1/b.txt" becomes "sda1/b.txt". This treats
                // "/mnt/" as the start of the path.
                String urlFrom2 = pushMessage.getUrlFrom();
                try {
                    if (urlFrom2.contains("/mnt/")) {
                        urlFrom2 = urlFrom2.substring(5, urlFrom2.length());
                    }
                    try {
                        // Errors from building the SmbFile or adding it are only printed, so one
                        // bad path does not stop the handler.
                        activity.addFile(new SmbFile(SmbHelper.SHARE_ROOT + urlFrom2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pushMessage.getAction().equalsIgnoreCase("MOVE")) {
                String urlTo = pushMessage.urlTo;
                String urlFrom3 = pushMessage.urlFrom;
                // Only a move whose source ends with ".hldw" is handled; the file is added under
                // its destination path, trimmed as for CLOSE_WRITE. Other moves are ignored.
                if (!FormatUtils.isBlank(urlFrom3) && urlFrom3.endsWith(".hldw")) {
                    try {
                        String targetPath = urlTo.contains("/mnt/") ? urlTo.substring(5, urlTo.length()) : urlTo;
                        try {
                            activity.addFile(new SmbFile(SmbHelper.SHARE_ROOT + targetPath));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (pushMessage.getAction().equalsIgnoreCase("DELETE")) {
                // The deleted path is trimmed like CLOSE_WRITE so it can be compared against
                // titles built as SHARE_ROOT plus the path.
                String relativePath;
                if (pushMessage.getUrlFrom().contains("/mnt/")) {
                    relativePath = pushMessage.getUrlFrom().substring(5, pushMessage.getUrlFrom().length());
                } else {
                    relativePath = pushMessage.getUrlFrom();
                }
                if (pushMessage.getCode() == 1) {
                    // a single file was deleted: drop it from the list matching its extension
                    if (FileInfoLoader.endsWithAny(fileName, activity.resources.getStringArray(2131361794))) {
                        // The suffix arrays are tried in order and only the first one that matches
                        // acts. The list is walked from the end so that removing index i does not
                        // shift entries still to be checked. Titles are compared ignoring case.
                        for (int i = activity.videoList.size() - 1; i >= 0; i--) {
                            if (((Ticket) activity.videoList.get(i)).getTitle().equalsIgnoreCase(SmbHelper.SHARE_ROOT + relativePath)) {
                                activity.videoList.remove(i);
                            }
                        }
                        if (activity.videoAdapter != null) {
                            activity.videoAdapter.notifyDataSetChanged();
                            activity.videoListView.invalidate();
                        }
                    } else if (FileInfoLoader.endsWithAny(fileName, activity.resources.getStringArray(2131361793))) {
                        for (int i = activity.audioList.size() - 1; i >= 0; i--) {
                            if (((Ticket) activity.audioList.get(i)).getTitle().equalsIgnoreCase(SmbHelper.SHARE_ROOT + relativePath)) {
                                activity.audioList.remove(i);
                                // The same index is removed from the shared musicList, so
                                // musicList is expected to line up entry for entry with audioList.
                                if (HomeActivity.musicList != null) {
                                    HomeActivity.musicList.remove(i);
                                }
                            }
                        }
                        // When MusicService's handler exists, it is sent a message whose obj is
                        // the updated musicList.
                        if (MusicService.serviceHandler != null) {
                            Message musicMessage = MusicService.serviceHandler.obtainMessage();
                            musicMessage.obj = HomeActivity.musicList;
                            MusicService.serviceHandler.sendMessage(musicMessage);
                        }
                        if (activity.audioAdapter != null) {
                            activity.audioAdapter.notifyDataSetChanged();
                            activity.audioListView.invalidate();
                        }
                    } else if (FileInfoLoader.endsWithAny(fileName, activity.resources.getStringArray(2131361792))) {
                        for (int i = HomeActivity.photoList.size() - 1; i >= 0; i--) {
                            if (((Ticket) HomeActivity.photoList.get(i)).getTitle().equalsIgnoreCase(SmbHelper.SHARE_ROOT + relativePath)) {
                                HomeActivity.photoList.remove(i);
                            }
                        }
                        if (activity.photoAdapter != null) {
                            activity.photoAdapter.notifyDataSetChanged();
                            activity.photoGrid.invalidate();
                        }
                    } else if (FileInfoLoader.endsWithAny(fileName, activity.resources.getStringArray(2131361801))) {
                        // This branch and the next two branches all prune documentList in the same
                        // way, each for a different suffix array.
                        for (int i = activity.documentList.size() - 1; i >= 0; i--) {
                            if (((Ticket) activity.documentList.get(i)).getTitle().equalsIgnoreCase(SmbHelper.SHARE_ROOT + relativePath)) {
                                activity.documentList.remove(i);
                            }
                        }
                        if (activity.documentAdapter != null) {
                            activity.documentAdapter.notifyDataSetChanged();
                            activity.documentListView.invalidate();
                        }
                    } else if (FileInfoLoader.endsWithAny(fileName, activity.resources.getStringArray(2131361798))) {
                        for (int i = activity.documentList.size() - 1; i >= 0; i--) {
                            if (((Ticket) activity.documentList.get(i)).getTitle().equalsIgnoreCase(SmbHelper.SHARE_ROOT + relativePath)) {
                                activity.documentList.remove(i);
                            }
                        }
                        if (activity.documentAdapter != null) {
                            activity.documentAdapter.notifyDataSetChanged();
                            activity.documentListView.invalidate();
                        }
                    } else if (FileInfoLoader.endsWithAny(fileName, activity.resources.getStringArray(2131361800))) {
                        for (int i = activity.documentList.size() - 1; i >= 0; i--) {
                            if (((Ticket) activity.documentList.get(i)).getTitle().equalsIgnoreCase(SmbHelper.SHARE_ROOT + relativePath)) {
                                activity.documentList.remove(i);
                            }
                        }
                        if (activity.documentAdapter != null) {
                            activity.documentAdapter.notifyDataSetChanged();
                            activity.documentListView.invalidate();
                        }
                    }
                } else {
                    // a folder was deleted: drop every entry below it from all lists
                    if (activity.videoList != null) {
                        // Video entries are matched by title and the other lists by owner. An
                        // entry is removed when that field contains the folder name and its title
                        // is longer than the name; for example, folder "dir" removes a title
                        // ending in "/dir/a.mp4".
                        for (int i = activity.videoList.size() - 1; i >= 0; i--) {
                            if (((Ticket) activity.videoList.get(i)).getTitle().contains(fileName) && ((Ticket) activity.videoList.get(i)).getTitle().length() > fileName.length()) {
                                activity.videoList.remove(i);
                            }
                        }
                        if (activity.videoAdapter != null) {
                            activity.videoAdapter.notifyDataSetChanged();
                            activity.videoListView.invalidate();
                        }
                    }
                    if (activity.audioList != null) {
                        for (int i = activity.audioList.size() - 1; i >= 0; i--) {
                            if (((Ticket) activity.audioList.get(i)).getOwner().contains(fileName) && ((Ticket) activity.audioList.get(i)).getTitle().length() > fileName.length()) {
                                activity.audioList.remove(i);
                                // musicList is pruned at the same index as audioList, as in the
                                // single-file case.
                                if (HomeActivity.musicList != null) HomeActivity.musicList.remove(i);
                            }
                        }
                        if (activity.audioAdapter != null) {
                            activity.audioAdapter.notifyDataSetChanged();
                            activity.audioListView.invalidate();
                        }
                    }
                    if (HomeActivity.photoList != null) {
                        for (int i = HomeActivity.photoList.size() - 1; i >= 0; i--) {
                            if (((Ticket) HomeActivity.photoList.get(i)).getOwner().contains(fileName) && ((Ticket) HomeActivity.photoList.get(i)).getTitle().length() > fileName.length()) {
                                HomeActivity.photoList.remove(i);
                            }
                        }
                        if (activity.photoAdapter != null) {
                            activity.photoAdapter.notifyDataSetChanged();
                            activity.photoGrid.invalidate();
                        }
                    }
                    if (activity.documentList != null) {
                        for (int i = activity.documentList.size() - 1; i >= 0; i--) {
                            if (((Ticket) activity.documentList.get(i)).getOwner().contains(fileName) && ((Ticket) activity.documentList.get(i)).getTitle().length() > fileName.length()) {
                                activity.documentList.remove(i);
                            }
                        }
                        if (activity.documentAdapter != null) {
                            activity.documentAdapter.notifyDataSetChanged();
                            activity.documentListView.invalidate();
                        }
                    }
                }
            } else if (pushMessage.getAction().equalsIgnoreCase("0")) {
                // Actions "0" to "3" and the two DISABLE actions only show a long toast; the first
                // four use string resources and the last two use fixed text.
                Toast.makeText(activity, (int) R.string.refuse_share_into, 1).show();
            } else if (pushMessage.getAction().equalsIgnoreCase("1")) {
                Toast.makeText(activity, (int) R.string.over_share_into, 1).show();
            } else if (pushMessage.getAction().equalsIgnoreCase("2")) {
                Toast.makeText(activity, (int) R.string.over_max_share_flow_disable_internet, 1).show();
            } else if (pushMessage.getAction().equalsIgnoreCase("3")) {
                Toast.makeText(activity, (int) R.string.over_max_app_flow_disable_internet, 1).show();
            } else if (pushMessage.getAction().equalsIgnoreCase("SHAREDISK_DISABLE")) {
                Toast.makeText(activity, "已被禁止了访问微路由存储！", 1).show();
            } else if (pushMessage.getAction().equalsIgnoreCase("INTERNET_DISABLE")) {
                Toast.makeText(activity, "已被禁止了访问互联网！", 1).show();
            }
        }
        // This switch runs after any obj handling, and each case returns, so no case falls
        // through.
        switch (message.what) {
            case 5:
                // Message 5 turns editing on and hides the four empty views as GONE.
                HomeActivity.canEdit = true;
                activity.videoEmptyView.setVisibility(8);
                activity.audioEmptyView.setVisibility(8);
                activity.documentEmptyView.setVisibility(8);
                activity.photoEmptyView.setVisibility(8);
                return;
            case 22:
                // Message 22 shows a loading dialog with an empty title and stores it in
                // progressDialog.
                activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading));
                return;
            case 23:
                // Message 23 dismisses progressDialog directly, so it expects a dialog to have
                // been stored, normally by message 22.
                activity.progressDialog.dismiss();
                return;
            case 24:
                // Message 24 shows page 0, sets the status text from rootPath and closes
                // loadingDialog. It passes true to showLoading only when folderItems is non-null
                // and empty: null gives false, size 0 gives true, size 3 gives false.
                activity.setupPage(0);
                HomeActivity.statusText.setText(SmbHelper.getSubPath(activity.rootPath));
                activity.loadingDialog.dismiss();
                activity.showLoading((activity.folderItems == null || activity.folderItems.size() != 0) ? false : true);
                return;
            case 101:
                // Closes the delete progress dialog and resets the selection count to 0 before redrawing.
                // videoAdapter must already exist.
                if (!(activity.progressDialog == null || activity.progressDialog == null)) {
                    activity.progressDialog.dismiss();
                }
                HomeActivity.selectedIndex = 0;
                activity.fileTypeHelper.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
                activity.videoAdapter.notifyDataSetChanged();
                return;
            case 99:
                // Message 99 performs the same reset as a MOUNT or UNMOUNT push.
                if (!(activity.folderItems == null || activity.folderItems == null)) {
                    activity.folderItems.clear();
                }
                if (!(activity.videoList == null || activity.videoList == null)) {
                    activity.videoList.clear();
                }
                if (!(HomeActivity.photoList == null || HomeActivity.photoList == null)) {
                    HomeActivity.photoList.clear();
                }
                if (!(activity.audioList == null || activity.audioList == null)) {
                    activity.audioList.clear();
                }
                if (!(activity.documentList == null || activity.documentList == null)) {
                    activity.documentList.clear();
                }
                if (activity.folderAdapter != null) activity.folderAdapter.notifyDataSetChanged();
                if (activity.videoAdapter != null) activity.videoAdapter.notifyDataSetChanged();
                activity.refreshPhotoAdapter();
                if (activity.audioAdapter != null) activity.audioAdapter.notifyDataSetChanged();
                if (activity.documentAdapter != null) activity.documentAdapter.notifyDataSetChanged();
                HomeActivity.canEdit = false;
                activity.updateDeviceView();
                return;
            case 480:
                activity.connectDialog.dismiss();
                try {
                    if (activity.lastOffset == 0) {
                        activity.startActivity(IntentUtil.getDocumentIntent("file://" + activity.pendingName));
                    } else if (activity.lastOffset == 1) {
                        activity.startActivity(IntentUtil.getReaderIntent("file://" + activity.pendingName));
                    } else if (activity.lastOffset == 2) {
                        activity.startActivity(IntentUtil.getViewerIntent("file://" + activity.pendingName));
                    } else if (activity.lastOffset == 3) {
                        activity.startActivity(IntentUtil.getPreviewIntent("file://" + activity.pendingName));
                    } else if (activity.lastOffset == 4) {
                        activity.startActivity(IntentUtil.getSheetIntent("file://" + activity.pendingName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, (int) R.string.no_application_available_msg, 0).show();
                }
                return;
            case 70:
                // Message 70 refreshes only the page in selectedPosition: 1 photos, 2 videos, 3
                // audio, 4 documents. Any other value does nothing.
                switch (activity.selectedPosition) {
                    case 1:
                        activity.refreshPhotoAdapter();
                        return;
                    case 2:
                        if (activity.videoAdapter != null) {
                            activity.videoAdapter.notifyDataSetChanged();
                            // The video list view is re-enabled only while canEdit is true;
                            // nothing here disables it otherwise.
                            if (HomeActivity.canEdit) {
                                activity.videoListView.setEnabled(true);
                            }
                        }
                        return;
                    case 3:
                        if (activity.audioAdapter != null) {
                            activity.audioAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    case 4:
                        if (activity.documentAdapter != null) {
                            activity.documentAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
