/*
 * Queues each selected Route as a copy Job in TaskActivity.runningTasks unless a task with the
 * same destination name is already there, then calls onTaskQueued once. items is a raw List cast
 * element by element to Route, so other element types throw ClassCastException, which nothing here
 * catches.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.model.Job;
import com.elrolia.model.Route;

import java.util.List;

//批量操作监听器
final class ImportSelectedVideosListener implements
        DialogInterface.OnClickListener {
    private final List items;
    final LocalFileClickListener host;

    ImportSelectedVideosListener(final LocalFileClickListener host, final List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean duplicate;
        for (int i = 0; i < items.size(); i++) {
            duplicate = false;
            for (int j = 0; j < TaskActivity.runningTasks.size(); j++) {
                if (TaskActivity.runningTasks.get(j).getName().equals(((Route) items.get(i)).getDestination() /*目标名称*/)) {
                    duplicate = true;
                    Toast.makeText(this.host.activity,
                            R.string.copy_duplicate,
                            Toast.LENGTH_SHORT).show();
                    // Stopping at the first match gives one toast per duplicate video, unlike the
                    // other import listeners.
                    break;
                }
            }
            if (!duplicate) {
                // pendingTask is reassigned for each queued item, so it ends up as the last job
                // added.
                this.host.activity.pendingTask = new Job();
                this.host.activity.pendingTask.setRetryCount(R.drawable.video_icon);// 复制为src_id
                this.host.activity.pendingTask.setName(((Route) items.get(i)).getDestination());// name为目标名称
                this.host.activity.pendingTask.setUrl(((Route) items.get(i)).getCarrier());// url为源路径
                this.host.activity.pendingTask.setStartedAt((int) ((Route) items.get(i)).getDistanceKm());// 长度字节
                TaskActivity.runningTasks.add(this.host.activity.pendingTask);
            }
        }
        this.host.activity.onTaskQueued(this.host.activity);
    }
}
