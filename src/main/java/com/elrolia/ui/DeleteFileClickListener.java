/*
 * Handles the confirm button of a single-row delete dialog. The row's own path decides whether
 * deletion is allowed, but the path actually deleted is rebuilt from activity.rootDir and the
 * row's name. Only after deleteRecursively reports a nonzero result are the row and its media
 * records removed and the adapters refreshed. position is fixed when the dialog is built and read
 * again on click, so the row must still sit at that index in fileItems.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.assist.AudioCacheStore;
import com.elrolia.assist.VideoLibrary;
import com.elrolia.model.Ticket;

import java.io.File;

/**
 * Confirms deleting the fileItems entry at position, and drops the matching records from the video,
 * audio, image or document lists.
 */
final class DeleteFileClickListener implements DialogInterface.OnClickListener {
    private final int position;

    final LocalFileActivity activity;

    DeleteFileClickListener(
            final LocalFileActivity activity,
            final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String path = activity.fileItems.get(position).getTitle();
        File f = new File(path);
        // Plain files and .m3u8 directories proceed; any other directory falls through to
        // dismissing the dialog with no message.
        if (f.isDirectory() == false || (f.isDirectory() == true && path.endsWith(".m3u8"))) {
            String fileName = activity.fileItems.get(position).getOwner();
            // The path is rebuilt rather than taken from getTitle, e.g. rootDir /data/app and name
            // a.mp4 give /data/app/a.mp4.
            String filePath = activity.rootDir + File.separator + fileName;
            // fileInfo gets its title before the /index.m3u8 suffix is added, so for a playlist it
            // holds the directory path; it is the object passed to fileItems.remove below.
            Ticket fileInfo = new Ticket();
            fileInfo.setTitle(filePath);
            // Only the playlist inside an .m3u8 directory is deleted, e.g. .../show.m3u8 becomes
            // .../show.m3u8/index.m3u8.
            if (path.endsWith(".m3u8") && f.isDirectory()) {
                filePath = filePath + "/index.m3u8";
            }
            File dir = new File(filePath);// 目标路径
            // The entry leaves the list only once the file is deleted.
            if (activity.sizeFormatter.deleteRecursively(dir) == 0) {
                //在文档库下不能删除文件夹不能删除
                Toast.makeText(activity, R.string.delete_samba, Toast.LENGTH_SHORT).show();
                return;
            }
            if (activity.fileItems != null) {
                activity.fileItems.remove(fileInfo);
            }
            // A name with no dot skips all media-list cleanup but still reaches the success toast.
            int last = fileName.lastIndexOf(".");
            if (last != -1) {
                String extension = fileName.substring(last, fileName.length());
                //判断是否是video文件
                if (activity.fileTypeChecker.endsWithAny(extension, activity.getResources().getStringArray(R.array.video_type)) || path.endsWith(".m3u8")) {
                    for (int i = 0; i < activity.videoItems.size(); i++) {
                        if (activity.videoItems.get(i).getDestination().equalsIgnoreCase(fileName)) {
                            VideoLibrary.deleteByPath(activity, activity.videoItems.get(i).getCarrier());
                            // i-- re-tests the slot the next element slides into, so every
                            // case-insensitive name match is removed, not just the first.
                            activity.videoItems.remove(i--);
                        }
                    }
                    if (activity.videoAdapter != null) {
                        activity.videoAdapter.notifyDataSetChanged();
                    }
                } else if (activity.fileTypeChecker.endsWithAny(extension, activity.getResources().getStringArray(R.array.audio_type))) {//判断是否是audio文件

                    // audioList and imageList are static on LocalFileActivity, unlike videoItems
                    // and fileItemsBySize.
                    for (int i = 0; i < LocalFileActivity.audioList.size(); i++) {
                        if (LocalFileActivity.audioList.get(i).getGenre().equalsIgnoreCase(fileName)) {
                            AudioCacheStore.deleteByPath(activity, LocalFileActivity.audioList.get(i).getUri());
                            LocalFileActivity.audioList.remove(i--);
                        }
                    }
                    if (activity.audioAdapter != null) {
                        activity.audioAdapter.notifyDataSetChanged();
                    }
                } else if (activity.fileTypeChecker.endsWithAny(extension, activity.getResources().getStringArray(R.array.image_type))) {//判断是否是图片文件

                    for (int i = 0; i < LocalFileActivity.imageList.size(); i++) {
                        if (LocalFileActivity.imageList.get(i).getEmail().equalsIgnoreCase(fileName)) {
                            activity.imageCache.deleteByPath(activity, LocalFileActivity.imageList.get(i).getSessionKey());
                            LocalFileActivity.imageList.remove(i--);
                        }
                    }
                    if (activity.imageAdapter != null) {
                        activity.imageAdapter.notifyDataSetChanged();
                    }
                } else if (activity.fileTypeChecker.endsWithAny(extension, activity.getResources().getStringArray(R.array.files_type))) {//判断是否是files文件

                    for (int i = 0; i < activity.fileItemsBySize.size(); i++) {
                        if (activity.fileItemsBySize.get(i).getOwner().equalsIgnoreCase(fileName)) {
                            activity.fileItemsBySize.remove(i--);
                        }
                    }
                    if (activity.otherAdapter != null) {
                        activity.otherAdapter.notifyDataSetChanged();
                    }
                }
            }
            Toast.makeText(activity, R.string.action_delete_succ, Toast.LENGTH_SHORT).show();
            // 重新加载文件列表
            activity.fileAdapter.notifyDataSetChanged();
        }
        // Reached on every path except the early return after a failed delete, where the toast is
        // shown and this dismiss is skipped.
        dialog.dismiss();
    }
}
