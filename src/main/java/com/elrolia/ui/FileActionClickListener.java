/*
 * Handles a choice from the FileActionDialog item list, where which is the label index: 0 shares,
 * 1 uploads to the device's SMB share, 2 sends to a friend, 3 shows file info and 4 asks before
 * deleting. Each branch reaches LocalFileActivity through parent.activity. The follow-up dialogs
 * receive this listener as their parent so they can reach the same activity. The upload branch and
 * AddTaskConfirmListener share one queueing step on TaskActivity.runningTasks and
 * activity.pendingTask. The delete branch passes type and position on unchanged to
 * DeleteConfirmListener3.
 */
package com.elrolia.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import com.elrolia.dialog.FileInfoDialogBuilder;
import com.elrolia.model.Job;
import com.elrolia.net.TransferItem;
import com.elrolia.storage.R;
import com.elrolia.util.FileTypeMatcher;
import com.elrolia.util.ShareHelper;
import com.elrolia.util.SmbHelper;

final class FileActionClickListener implements DialogInterface.OnClickListener {
    final FileActionDialog parent;
    private final String path;
    private final File file;
    private final int type;
    private final String name;
    private final int position;

    FileActionClickListener(FileActionDialog parent, String path, File file, int type, String name,
                            int position) {
        this.parent = parent;
        this.path = path;
        this.file = file;
        this.type = type;
        this.name = name;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                ShareHelper.shareFile(parent.activity, path);
                break;
            case 1:
                // Names ending in .m3u8 are refused for both device and friend transfer with a
                // fixed toast, before any network work is done.
                if (file.getName().endsWith(".m3u8")) {
                    Toast.makeText(parent.activity.appContext, "暂不支持该格式的传输",
                                   Toast.LENGTH_SHORT).show();
                    return;
                }
                // When isOnDeviceWifi is false, the transfer stops with the no_connection toast.
                if (!parent.activity.sizeFormatter.isOnDeviceWifi()) {
                    Toast.makeText(parent.activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    String url = "";
                    // type picks the remote folder: 1 uses videoUrl, 2 uses musicUrl and 3 uses
                    // docUrl. Any other value leaves url as the empty string.
                    switch (type) {
                        case 1:
                            url = SmbHelper.videoUrl;
                            break;
                        case 2:
                            url = SmbHelper.musicUrl;
                            break;
                        case 3:
                            url = SmbHelper.docUrl;
                            break;
                    }
                    // This local SmbFile shadows the field named file, which is why the local File
                    // is referred to as this.file below.
                    jcifs.smb.SmbFile file = new jcifs.smb.SmbFile(url);
                    // A missing remote folder is created first, so the target name is then looked
                    // up inside an existing folder.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // File.separator is "/" on Android, so this forms url/name; for example, a
                    // name "a.mp3" of type 2 becomes musicUrl + "/a.mp3".
                    jcifs.smb.SmbFile file2 = new jcifs.smb.SmbFile(url + File.separator + name);
                    // If the name already exists remotely, queueing is left to
                    // AddTaskConfirmListener on the confirm button, and this branch returns
                    // without adding a task.
                    if (file2.exists()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
                        builder.setTitle(R.string.prompt);
                        builder.setMessage(file2.getName() + parent.activity.getResources().getString(R.string.smb_file_img_exists_upload));
                        builder.setPositiveButton(R.string.confirm, new AddTaskConfirmListener(this, name,
                                    path, this.file));
                        builder.setNegativeButton(R.string.cancel, new CancelDialogListener4(this));
                        builder.create();
                        builder.show();
                        return;
                    }
                    boolean isDone = false;
                    // Only one queued task is allowed per file name: an exact, case-sensitive
                    // match against any running task stops here with task_exits.
                    for (int i = 0; i < TaskActivity.runningTasks.size(); i++) {
                        if (TaskActivity.runningTasks.get(i).getName().equals(name)) {
                            Toast.makeText(parent.activity, R.string.task_exits,
                                           Toast.LENGTH_SHORT).show();
                            isDone = true;
                            break;
                        }
                    }
                    if (!isDone) {
                        parent.activity.pendingTask = new Job();
                        FileTypeMatcher matcher=FileTypeMatcher.getInstance(parent.activity);
                        int fileType=matcher.getIconResource(name);
                        // setRetryCount receives the icon resource that FileTypeMatcher returns
                        // for the name, and setStartedAt receives the byte length cast to int;
                        // AddTaskConfirmListener fills the same fields the same way.
                        parent.activity.pendingTask.setRetryCount(fileType);
                        parent.activity.pendingTask.setName(name);
                        parent.activity.pendingTask.setUrl(path);
                        parent.activity.pendingTask.setStartedAt((int) this.file
                                                            .length());
                        TaskActivity.runningTasks.add(parent.activity.pendingTask);
                        Toast.makeText(parent.activity.appContext,
                                       R.string.uploading, Toast.LENGTH_SHORT)
                        .show();
                    }
                } catch (Exception e) {
                    // An exception raised anywhere in the try is only printed, and the user gets
                    // no message.
                    e.printStackTrace();
                }
                break;
            case 2:
                if (file.getName().endsWith(".m3u8")) {
                    Toast.makeText(parent.activity.appContext, "暂不支持该格式的传输",
                                   Toast.LENGTH_SHORT).show();
                    return;
                }
                // peers is cleared before adding, so it holds exactly this one item when
                // refreshMain runs.
                MainActivity.peers.clear();
                TransferItem item = new TransferItem(parent.activity, file.getName(), path, file.length());
                MainActivity.peers.add(item);
                LocalFileActivity.refreshMain();
                break;
            case 3:
                // The info dialog gets ShowDialogDismissListener for cancel and DismissListener2
                // for confirm, and both only dismiss it.
                new FileInfoDialogBuilder(parent.activity, file)
                .setDefaultTitle()
                .setNegativeButton(parent.activity.resources.getString(R.string.cancel), new ShowDialogDismissListener(this))
                .setConfirmListener(new DismissListener2(this))
                .build().show();
                break;
            case 4:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parent.activity.appContext);
                dialogBuilder.setMessage(parent.activity.resources.getString(R.string.prompt_delete));
                dialogBuilder.setTitle(R.string.prompt);
                // The OK button runs DeleteConfirmListener3, which needs type and position to pick
                // the right page list and the entry in it.
                dialogBuilder.setPositiveButton(R.string.dialog_ok, new DeleteConfirmListener3(this,
                                                file, type, position));
                dialogBuilder.setNegativeButton(parent.activity.resources.getString(R.string.cancel), new DismissDialogListener22(this));
                dialogBuilder.create().show();
                break;
            default:
                break;
        }
    }
}
