/*
 * Acts on the confirm button of a batch-delete dialog, with the action id fixed at construction
 * choosing the branch. Video deletion is handed to DeleteSelectedTask on a new thread behind a
 * progress dialog. The other branches run inline: they delete the selected files on disk, remove
 * matching records from the activity's lists and stores, clear selection marks and refresh
 * adapters. All state is read and written directly on LocalFileActivity, including its static
 * audioList, imageList, selectedCount and pathView, so these are shared with every other user of
 * that class.
 */
package com.elrolia.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.assist.AudioCacheStore;
import com.elrolia.assist.VideoLibrary;
import com.elrolia.model.Session2;
import com.elrolia.model.Ticket;
import com.elrolia.model.Track;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//批量操作监听器
final class BatchActionClickListener implements
        DialogInterface.OnClickListener {
    /**
     * Button id from R.id that opened the dialog; a value matching none of the cases makes onClick
     * do nothing.
     */
    private final int action;
    final LocalFileActivity activity;

    BatchActionClickListener(final LocalFileActivity activity, final int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // One try covers every branch and an exception is only printed, so a failure partway
        // leaves earlier files deleted while later steps, such as unchecking rows and refreshing
        // adapters, are skipped.
        try {
            List<Integer> index_list = new ArrayList<Integer>();
            // Selected objects are gathered here and removed with removeAll after each loop, which
            // keeps loop indices valid while iterating.
            List<Ticket> list = new ArrayList<Ticket>();
            List<Session2> listPhoto = new ArrayList<Session2>();
            List<Track> listAudio = new ArrayList<Track>();
            switch (action) {
                case R.id.r_btn_video_del:
                    // The progress dialog is kept in activity.progressDialog and is not closed by
                    // this class; the deletion runs in DeleteSelectedTask, which receives this
                    // listener.
                    activity.progressDialog = ProgressDialog.show(activity.appContext, "", "正在删除...");
                    Thread delElemThread = new Thread(new DeleteSelectedTask(this));
                    delElemThread.start();
                    break;
                case R.id.r_btn_del:
                    // First pass over fileItems, where isResolved marks checked rows: a single
                    // checked directory that is not an .m3u8 directory aborts the whole batch
                    // before anything is deleted or unchecked.
                    for (int i = 0; i < activity.fileItems.size(); i++) {
                        if (activity.fileItems.get(i).isResolved()) {
                            String path = activity.fileItems.get(i).getTitle();
                            if (new File(path).isDirectory() && !path.endsWith(".m3u8")) {
                                //在文档库下不能删除文件夹不能删除
                                Toast.makeText(activity, R.string.delete_folder_samba, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            index_list.add(i);
                            list.add(activity.fileItems.get(i));
                        }
                    }
                    // Every row is unchecked and edit mode ends, including rows that stay in the
                    // list.
                    for (int i = 0; i < activity.fileItems.size(); i++) {
                        activity.fileItems.get(i).setResolved(false);
                    }
                    activity.fileTypeVideo.setText(activity.getString(R.string.info_master_label));
                    activity.editMode = false;

                    // The collected entries are the same objects taken from fileItems, so removeAll
                    // finds them.
                    activity.fileItems.removeAll(list);
                    //---------------------------这里删除了对应的子元素
                    for (int i = 0; i < list.size(); i++) {
                        // getOwner supplies the name matched against the media lists, and getTitle
                        // supplies the path on disk.
                        String fileName = list.get(i).getOwner();
                        String path = list.get(i).getTitle();
                        // For an .m3u8 directory only its playlist is handed to deleteRecursively,
                        // e.g. /x/show.m3u8 becomes /x/show.m3u8/index.m3u8.
                        if (path.endsWith(".m3u8")) {
                            path = path + "/index.m3u8";
                        }
                        File f = new File(path);// 目标路径
                        // Entries for which deleteRecursively gives 0 leave fileItems but keep their
                        // media-list records.
                        if (activity.sizeFormatter.deleteRecursively(f) != 0) {
                            // The extension keeps its dot, e.g. clip.MP4 gives .MP4; a name with
                            // no dot skips every cleanup branch, the .m3u8 test included.
                            int last = fileName.lastIndexOf(".");
                            if (last != -1) {
                                String extension = fileName.substring(last, fileName.length());
                                // Branches are tried in the order video, audio, image, files, and
                                // only the first that endsWithAny matches runs; an .m3u8 path
                                // counts as video whatever its extension.
                                if (activity.fileTypeChecker.endsWithAny(extension, activity.getResources().getStringArray(R.array.video_type)) || path.endsWith(".m3u8")) {
                                    for (int j = 0; j < activity.videoItems.size(); j++) {
                                        if (activity.videoItems.get(j).getDestination().equalsIgnoreCase(fileName)) {
                                            VideoLibrary.deleteByPath(activity, activity.videoItems.get(j).getCarrier());
                                            // Names are compared case-insensitively; remove(j--)
                                            // steps back so the element that slides into slot j is
                                            // tested next, letting every record with that name go.
                                            activity.videoItems.remove(j--);
                                        }
                                    }
                                    // Each media adapter is null-checked before refreshing,
                                    // whereas fileAdapter at the end is refreshed unconditionally.
                                    if (activity.videoAdapter != null) {
                                        activity.videoAdapter.notifyDataSetChanged();
                                    }
                                } else if (activity.fileTypeChecker.endsWithAny(extension, activity.getResources().getStringArray(R.array.audio_type))) {
                                    // audioList is static on LocalFileActivity, so this pruning
                                    // affects every holder of that list.
                                    for (int j = 0; j < LocalFileActivity.audioList.size(); j++) {
                                        if (LocalFileActivity.audioList.get(j).getGenre().equalsIgnoreCase(fileName)) {
                                            AudioCacheStore.deleteByPath(activity, LocalFileActivity.audioList.get(j).getUri());
                                            LocalFileActivity.audioList.remove(j--);
                                        }
                                    }
                                    if (activity.audioAdapter != null) {
                                        activity.audioAdapter.notifyDataSetChanged();
                                    }
                                } else if (activity.fileTypeChecker.endsWithAny(extension, activity.getResources().getStringArray(R.array.image_type))) {
                                    for (int j = 0; j < LocalFileActivity.imageList.size(); j++) {
                                        if (LocalFileActivity.imageList.get(j).getEmail().equalsIgnoreCase(fileName)) {
                                            activity.imageCache.deleteByPath(activity, LocalFileActivity.imageList.get(j).getSessionKey());
                                            LocalFileActivity.imageList.remove(j--);
                                        }
                                    }
                                    if (activity.imageAdapter != null) {
                                        activity.imageAdapter.notifyDataSetChanged();
                                    }
                                } else if (activity.fileTypeChecker.endsWithAny(extension, activity.getResources().getStringArray(R.array.files_type))) {
                                    // Document entries are only dropped from fileItemsBySize; no
                                    // store record is deleted for them.
                                    for (int j = 0; j < activity.fileItemsBySize.size(); j++) {
                                        if (activity.fileItemsBySize.get(j).getOwner().equalsIgnoreCase(fileName)) {
                                            activity.fileItemsBySize.remove(j--);
                                        }
                                    }
                                    if (activity.otherAdapter != null) {
                                        activity.otherAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                    }
                    //重新加载列表
                    activity.fileAdapter.notifyDataSetChanged();
                    break;
                case R.id.r_btn_image_del:
                    //删除photo
                    for (int i = 0; i < LocalFileActivity.imageList.size(); i++) {
                        if (LocalFileActivity.imageList.get(i).isRevoked()) {
                            //先删除原始文件，再删除数据库
                            listPhoto.add(LocalFileActivity.imageList.get(i));
                            File file = new File(LocalFileActivity.imageList.get(i).getSessionKey());
                            if (file.exists()) {
                                // The result of delete() is not checked, so the record is removed
                                // by id even if the file remains.
                                file.delete();
                            }
                            activity.imageCache.deleteById(activity.appContext, LocalFileActivity.imageList.get(i).getId());
                        }
                    }
                    LocalFileActivity.imageList.removeAll(listPhoto);
                    //-----------------------------------------删除图片数据
                    activity.gridTypeMusic.setText(activity.getString(R.string.info_master_label));
                    // 清除选择列表
                    listPhoto.clear();
                    for (int i = 0; i < LocalFileActivity.imageList.size(); i++) {
                        LocalFileActivity.imageList.get(i).setRevoked(false);
                    }
                    activity.imageAdapter.notifyDataSetChanged();
                    // Remaining photos are unmarked first, then selectedCount is zeroed before
                    // showSelectionCount redraws it in pathView; the same closing steps end the
                    // audio and document branches.
                    LocalFileActivity.selectedCount = 0;
                    activity.fileTypeChecker.showSelectionCount(true, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
                    break;
                case R.id.r_btn_music_del:
                    //删除音频缓存文件
                    for (int i = 0; i < LocalFileActivity.audioList.size(); i++) {
                        // Audio selection is kept by position in audioAdapter.checkedStates rather
                        // than on the Track, and audioAdapter must be non-null here, unlike in the
                        // r_btn_del branch.
                        if (activity.audioAdapter.checkedStates.get(i)) {
                            //先删除原始文件，再删除数据库
                            File file = new File(LocalFileActivity.audioList.get(i).getUri());
                            if (file.exists()) {
                                file.delete();
                            }
                            AudioCacheStore.deleteById(activity.appContext, LocalFileActivity.audioList.get(i).getId());
                            listAudio.add(LocalFileActivity.audioList.get(i));
                        }
                    }
                    activity.videoTypeDoc.setText(activity.getString(R.string.info_master_label));
                    //---------------------------这里删除了对应的子元素
                    LocalFileActivity.audioList.removeAll(listAudio);
                    // checkedStates is keyed by position and removeAll shifts positions, so each
                    // index still in the list is reset to false instead of keeping old marks.
                    for (int i = 0; i < LocalFileActivity.audioList.size(); i++) {
                        activity.audioAdapter.checkedStates.put(i, false);
                    }
                    // 清除选择列表
                    listAudio.clear();
                    activity.audioAdapter.notifyDataSetChanged();
                    LocalFileActivity.selectedCount = 0;
                    activity.fileTypeChecker.showSelectionCount(true, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
                    break;
                case R.id.r_btn_doc_del:
                    for (int i = 0; i < activity.fileItemsBySize.size(); i++) {
                        // Documents are selected through otherAdapter.getCheckedStates(); each
                        // checked file at getTitle is deleted with no existence check and queued
                        // for removeAll.
                        if (activity.otherAdapter.getCheckedStates().get(i)) {
                            File file = new File(activity.fileItemsBySize.get(i).getTitle());
                            file.delete();
                            list.add(activity.fileItemsBySize.get(i));
                        }
                    }
                    activity.imageTypeGif.setText(activity.getString(R.string.info_master_label));
                    //---------------------------这里删除了对应的子元素
                    activity.fileItemsBySize.removeAll(list);
                    for (int i = 0; i < activity.fileItemsBySize.size(); i++) {
                        activity.otherAdapter.getCheckedStates().put(i, false);
                    }
                    activity.otherAdapter.notifyDataSetChanged();
                    LocalFileActivity.selectedCount = 0;
                    activity.fileTypeChecker.showSelectionCount(true, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
