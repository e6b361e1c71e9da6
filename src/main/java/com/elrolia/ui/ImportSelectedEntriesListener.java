/*
 * Queues each selected Track as a copy Job in the static TaskActivity.runningTasks, skipping any
 * whose genre equals, case-sensitively, the name of a task already there. It calls onTaskQueued
 * once at the end. items is a raw List whose elements are cast to Track one by one.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.model.Job;
import com.elrolia.model.Track;

import java.util.List;

final class ImportSelectedEntriesListener implements DialogInterface.OnClickListener {
    private final List items;
    final LocalFileClickListener host;

    ImportSelectedEntriesListener(final LocalFileClickListener host, final List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean duplicate;
        for (int i = 0; i < items.size(); i++) {
            duplicate = false;
            // There is no break here, so each running task with the same name shows its own toast.
            for (int j = 0; j < TaskActivity.runningTasks.size(); j++) {
                if (TaskActivity.runningTasks.get(j).getName().equals(((Track) items.get(i)).getGenre())) {
                    duplicate = true;
                    Toast.makeText(this.host.activity,
                            R.string.copy_duplicate,
                            Toast.LENGTH_SHORT).show();
                }
            }
            if (!duplicate) {
                // activity.pendingTask is replaced for each queued item, so afterwards it refers
                // to the last job queued.
                this.host.activity.pendingTask = new Job();
                this.host.activity.pendingTask.setRetryCount(R.drawable.music_icon);
                this.host.activity.pendingTask.setName(((Track) items.get(i)).getGenre());
                this.host.activity.pendingTask.setUrl(((Track) items.get(i)).getUri());
                this.host.activity.pendingTask.setStartedAt((int) ((Track) items.get(i)).getAddedAt());
                TaskActivity.runningTasks.add(this.host.activity.pendingTask);
            }
        }
        // Runs even when every item was a duplicate.
        this.host.activity.onTaskQueued(this.host.activity);
    }
}
