package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import com.elrolia.model.Job;
import com.elrolia.util.FileTypeMatcher;

/**
 * Queues the transfer after the user confirms, using the same duplicate rule and Job fields as
 * FileActionClickListener.
 */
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
        // runningTasks can change while the dialog is open, so the name is checked again here.
        for (int i = 0; i < TaskActivity.runningTasks.size(); i++) {
            if (TaskActivity.runningTasks.get(i).getName().equals(name)) {
                Toast.makeText(parent.parent.activity, R.string.transport_task_exsit,
                               Toast.LENGTH_SHORT).show();
                isDone = true;
                break;
            }
        }
        if (!isDone) {
            parent.parent.activity.newJob = new Job();
            FileTypeMatcher matcher=FileTypeMatcher.getInstance(parent.parent.activity);
            int fileType=matcher.getIconResource(name);
            parent.parent.activity.newJob.setRetryCount(fileType);
            parent.parent.activity.newJob.setName(name);
            parent.parent.activity.newJob.setUrl(path);
            parent.parent.activity.newJob.setStartedAt((int)file.length());
            TaskActivity.runningTasks.add(parent.parent.activity.newJob);
            Toast.makeText(parent.parent.activity.dialogContext, R.string.transport_task_add,
                           Toast.LENGTH_SHORT).show();
        }
    }
}
