/*
 * Runs when the user confirms uploading a file whose name already exists in the remote SMB folder.
 * It repeats the queueing step of FileActionClickListener's send-to-device branch. It reaches
 * LocalFileActivity through parent.parent.activity, which is the FileActionDialog's activity. If
 * an entry in the shared static TaskActivity.runningTasks already has the same name, it only shows
 * the task_exits toast. Otherwise it builds a Job, stores it as the activity's pendingTask and
 * appends it to runningTasks.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import com.elrolia.model.Job;
import com.elrolia.storage.R;
import com.elrolia.util.FileTypeMatcher;

final class AddTaskConfirmListener implements DialogInterface.OnClickListener {
    final FileActionClickListener parent;
    private final String name;
    private final String path;
    private final File file;

    AddTaskConfirmListener(FileActionClickListener parent, String name, String path, File file) {
        this.parent = parent;
        this.name = name;
        this.path = path;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean isDone = false;
        // Names are compared with equals, so the match is exact and case-sensitive, and the loop
        // stops at the first match.
        for (int i = 0; i < TaskActivity.runningTasks.size(); i++) {
            if (TaskActivity.runningTasks.get(i).getName().equals(name)) {
                Toast.makeText(parent.parent.activity, R.string.task_exits,
                               Toast.LENGTH_SHORT).show();
                isDone = true;
                break;
            }
        }
        if (!isDone) {
            parent.parent.activity.pendingTask = new Job();
            FileTypeMatcher matcher=FileTypeMatcher.getInstance(parent.parent.activity);
            int fileType=matcher.getIconResource(name);
            parent.parent.activity.pendingTask.setRetryCount(fileType);
            parent.parent.activity.pendingTask.setName(name);
            parent.parent.activity.pendingTask.setUrl(path);
            // file.length() is a long and the int cast keeps only its low 32 bits. A length of
            // 3,000,000,000 bytes therefore becomes -1,294,967,296.
            parent.parent.activity.pendingTask.setStartedAt((int)file.length());
            TaskActivity.runningTasks.add(parent.parent.activity.pendingTask);
            Toast.makeText(parent.parent.activity.appContext, R.string.uploading,
                           Toast.LENGTH_SHORT).show();
        }
    }
}
