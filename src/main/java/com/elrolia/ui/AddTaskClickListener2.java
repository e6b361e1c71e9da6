/*
 * Dialog button handler that turns each resolved Ticket in the activity's fileItems into a Job and
 * adds it to the static TaskActivity.runningTasks list. A ticket is skipped, with a short toast,
 * when a running job's name already equals the ticket's owner. After the loop,
 * LocalFileActivity.onTaskQueued is called with the activity, whether or not any job was added.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.model.Job;
import com.elrolia.model.Ticket;

import java.io.File;

final class AddTaskClickListener2 implements DialogInterface.OnClickListener {
    final LocalFileClickListener dialog;

    AddTaskClickListener2(LocalFileClickListener localFileClickListener) {
        dialog = localFileClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int paramInt) {
        boolean flag = false;
        for (int index = 0; index < dialog.activity.fileItems.size(); index++) {
            // 判断任务是否已经存在
            if (((Ticket) dialog.activity.fileItems.get(index)).isResolved()) {
                // The duplicate flag is reset for each ticket, so a match skips only that ticket
                // and the outer loop goes on with the rest.
                flag = false;
                // Linear scan by name using equals, so matching is exact and case-sensitive.
                for (int i = 0; i < TaskActivity.runningTasks.size(); i++) {
                    if (((Job) TaskActivity.runningTasks.get(i)).getName().equals(((Ticket) dialog.activity.fileItems.get(index)).getOwner())) {
                        Toast.makeText(dialog.activity, (int) R.string.job_exists, 0).show();
                        flag = true;
                        break;
                    }
                }
                if (!flag) { // 如果任务不存在，新增运行中的任务
                    // Each new job is built in the activity's pendingTask field, so after the loop
                    // that field holds the last job added.
                    dialog.activity.pendingTask = new Job();
                    dialog.activity.pendingTask.setName(((Ticket) dialog.activity.fileItems.get(index)).getOwner());
                    dialog.activity.pendingTask.setUrl(((Ticket) dialog.activity.fileItems.get(index)).getTitle());
                    // startedAt is the length of the local file at the ticket's title path, cast
                    // to int; File.length() gives 0 when no file exists there.
                    dialog.activity.pendingTask.setStartedAt((int) new File(((Ticket) dialog.activity.fileItems.get(index)).getTitle()).length());
                    TaskActivity.runningTasks.add(dialog.activity.pendingTask);
                }
            }
        }
        LocalFileActivity.onTaskQueued(dialog.activity);
    }
}
