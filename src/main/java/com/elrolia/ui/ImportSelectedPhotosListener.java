/*
 * Queues each selected Session2 as a copy Job, skipping those whose getEmail equals the name of a
 * task already in TaskActivity.runningTasks. It calls onTaskQueued once after the loop, whether or
 * not anything was added. The job stores getSessionKey as its url, getExpiresAt cast to int as its
 * size, and the ic_image drawable id via setRetryCount.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.model.Job;
import com.elrolia.model.Session2;

import java.util.List;

final class ImportSelectedPhotosListener implements DialogInterface.OnClickListener {
    private final List items;
    final LocalFileClickListener host;

    ImportSelectedPhotosListener(final LocalFileClickListener host, final List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean duplicate;
        for (int i = 0; i < items.size(); i++) {
            duplicate = false;
            for (int j = 0; j < TaskActivity.runningTasks.size(); j++) {
                if (TaskActivity.runningTasks.get(j).getName().equals(((Session2) items.get(i)).getEmail())) {
                    duplicate = true;
                    // Shown once per matching running task, since the inner loop keeps scanning
                    // after a match.
                    Toast.makeText(this.host.activity, R.string.copy_duplicate, Toast.LENGTH_SHORT).show();
                }
            }
            if (!duplicate) {
                // pendingTask on the activity ends up holding the last job queued.
                this.host.activity.pendingTask = new Job();
                this.host.activity.pendingTask.setRetryCount(R.drawable.ic_image);
                this.host.activity.pendingTask.setName(((Session2) items.get(i)).getEmail());
                this.host.activity.pendingTask.setUrl(((Session2) items.get(i)).getSessionKey());
                this.host.activity.pendingTask.setStartedAt((int) ((Session2) items.get(i)).getExpiresAt());
                TaskActivity.runningTasks.add(this.host.activity.pendingTask);
            }
        }
        this.host.activity.onTaskQueued(this.host.activity);
    }
}
