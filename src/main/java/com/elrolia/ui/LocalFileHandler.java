/*
 * Applies updates to LocalFileActivity's lists and adapters from messages. A message is first
 * checked by the type of obj: a Ticket goes to addItemToList, a Session2 is added to or removed
 * from the static imageList, and a Route is stored in videoCache and put at the front of
 * videoItems. Then msg.what selects a page action, such as building an adapter or ending a scan,
 * so one message can trigger both steps. Finally the video and audio lists get their click and
 * long-click listeners again, except when case 4 returns early.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elrolia.adapter.CheckableFileAdapter;
import com.elrolia.adapter.CheckableMediaAdapter;
import com.elrolia.adapter.LocalImageAdapter;
import com.elrolia.adapter.SelectableAdapter;
import com.elrolia.model.Route;
import com.elrolia.model.Session2;
import com.elrolia.model.Ticket;

final class LocalFileHandler extends Handler {
    final LocalFileActivity activity;

    private LocalFileHandler(LocalFileActivity activity) {
        this.activity = activity;
    }

    // Lets the activity create the handler despite the private constructor.
    LocalFileHandler(LocalFileActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.obj instanceof Ticket) {
            Ticket contact = (Ticket) msg.obj;
            activity.addItemToList(contact);
        }
        if (msg.obj instanceof Session2) {
            Session2 image = (Session2) msg.obj;
            // Any role other than "add" removes the image. remove uses equals, and the adapter is
            // notified only once it exists.
            if (!image.getRole().equals("add")) {
                LocalFileActivity.imageList.remove(image);
                if (activity.imageAdapter != null) {
                    activity.imageAdapter.notifyDataSetChanged();
                }
            } else {
                // The image is stored in imageCache, then inserted at index 0 so it heads the
                // grid.
                activity.imageCache.insertImage(image);
                LocalFileActivity.imageList.add(0, image);
                // The grid's adapter exists only once the photo page was shown; it is then built
                // from imageList (message 6).
                if (activity.imageAdapter != null) {
                    activity.imageAdapter.notifyDataSetChanged();
                }
            }
        } else if (msg.obj instanceof Route) {
            Route route = (Route) msg.obj;
            // The id returned by videoCache.insert is set on the route before it is listed, so a
            // later deleteById with getId() targets the stored row.
            int id = activity.videoCache.insert(route);
            route.setId(id);
            // With no adapter yet, one is built around videoItems after the route is added, so the
            // route shows at index 0.
            if (activity.videoAdapter == null) {
                activity.videoItems.add(0, route);
                activity.videoAdapter = new CheckableMediaAdapter(activity.appContext, activity.videoItems, LocalFileActivity.editMode);
                activity.videoPageList.setAdapter(activity.videoAdapter);
            } else {
                activity.videoItems.add(0, route);
                activity.videoAdapter.notifyDataSetChanged();
            }
        }
        switch (msg.what) {
            case 1://显示文件列表
                activity.openPath(activity.rootDir);
                break;
            case 2:
                // Sent by InitMediaTask after loadAll. The first such message builds the adapter,
                // and later ones only refresh it.
                if (activity.videoAdapter == null) {
                    // videoItems may still be null here, and no adapter is built until it is set.
                    if (activity.videoItems != null) {
                        activity.videoAdapter = new CheckableMediaAdapter(activity.appContext, activity.videoItems, LocalFileActivity.editMode);
                        activity.videoPageList.setAdapter(activity.videoAdapter);
                    }
                } else {
                    activity.videoAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                // Builds the audio adapter once from the static audioList; later message 3s
                // neither rebuild it nor notify it.
                if (activity.audioAdapter == null) {
                    activity.audioAdapter = new CheckableFileAdapter(activity, LocalFileActivity.audioList, LocalFileActivity.editMode);
                    activity.audioPageList.setAdapter(activity.audioAdapter);
                }
                break;
            case 4:
                // Until scanDone is set this case returns at once, which also skips the listener
                // setup at the end of this method.
                if (activity.scanDone) {
                    if (activity.otherAdapter == null) {
                        // fileItemsBySize is shown through imagePageList; its click listeners are
                        // attached on every message 4 after the scan.
                        activity.otherAdapter = new SelectableAdapter(activity.appContext, activity.fileItemsBySize);
                        activity.imagePageList.setAdapter(activity.otherAdapter);
                    }
                    activity.imagePageList.setOnItemClickListener(new ListItemClickListener(this));
                    activity.imagePageList.setOnItemLongClickListener(new ContactLongClickListener(this));
                } else {
                    return;
                }
                break;
            case 6:
                if (activity.imageAdapter == null) {
                    activity.imageAdapter = new LocalImageAdapter(activity, activity, LocalFileActivity.imageList, activity.taskManager);
                    activity.gridView.setAdapter(activity.imageAdapter);
                }
                break;
            case 70:
                // LoadFileListTask sends this once scanFolder returns.
                LocalFileActivity.markScanDone(activity);
                activity.imageTypeLayout.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.GONE);
                break;
            // DeleteSelectedTask sends this after removing the checked videos. progressDialog and
            // videoAdapter must already exist here, and the selection count shown through pathView
            // is reset to 0.
            case 101:
                // Dismiss progress dialog
                activity.progressDialog.dismiss();
                activity.videoAdapter.notifyDataSetChanged();
                LocalFileActivity.selectedCount = 0;
                activity.fileTypeChecker.showSelectionCount(true, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
                break;
        }
        // New listener objects are attached on every handled message. Each replaces the previous
        // one, so each list keeps one click listener and one long-click listener.
        activity.videoPageList.setOnItemClickListener(new FileItemClickListener2(this));
        activity.videoPageList.setOnItemLongClickListener(new FileItemLongClickListener(this));
        activity.audioPageList.setOnItemClickListener(new LocalFileClickListener2(this));
        activity.audioPageList.setOnItemLongClickListener(new LocalFileLongClickListener(this));
    }
}
