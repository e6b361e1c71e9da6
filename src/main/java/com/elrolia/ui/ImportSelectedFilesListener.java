/*
 * Queues each selected file entry as a copy Job in TaskActivity.runningTasks, skipping names
 * already present there, then notifies the activity once through onTaskQueued. The job takes its
 * name from getOwner and its source url from getTitle. Unlike the track, photo and video
 * listeners, it sets no drawable id.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.model.Job;
import com.elrolia.model.Ticket;

import java.io.File;
import java.util.List;

final class ImportSelectedFilesListener implements DialogInterface.OnClickListener {
    private final List items;
    final LocalFileClickListener host;

    ImportSelectedFilesListener(final LocalFileClickListener host, final List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean duplicate;
        for (int i = 0; i < items.size(); i++) {
            duplicate = false;
            for (int j = 0; j < TaskActivity.runningTasks.size(); j++) {
                // This is an exact, case-sensitive string match, and every matching task produces
                // its own toast.
                if (TaskActivity.runningTasks.get(j).getName()
                        .equals(((Ticket) items.get(i)).getOwner())) {
                    duplicate = true;
                    Toast.makeText(this.host.activity,
                            R.string.copy_duplicate,
                            Toast.LENGTH_SHORT).show();
                }
            }
            if (!duplicate) {
                this.host.activity.pendingTask = new Job();
                this.host.activity.pendingTask.setName(((Ticket) items.get(i))
                        .getOwner());
                this.host.activity.pendingTask.setUrl(((Ticket) items.get(i))
                        .getTitle());
                // Size is read from disk at queue time: File.length() gives 0 for a missing file,
                // and the int cast keeps only the low 32 bits of the long.
                this.host.activity.pendingTask.setStartedAt((int) new File((((Ticket) items
                        .get(i)).getTitle())).length());
                TaskActivity.runningTasks.add(this.host.activity.pendingTask);
            }
        }
        this.host.activity.onTaskQueued(this.host.activity);
    }
}
