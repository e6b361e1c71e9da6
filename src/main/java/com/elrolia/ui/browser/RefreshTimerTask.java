/*
 * Keeps the local downloading entries in step with the router. NetDownloadManagerActivity
 * schedules it every 2 seconds, and a pass is skipped while dirty or editMode is set or the list
 * is empty. A task the router reports as 4 triggers a full reload through RefreshRunnable. Other
 * replies are copied into the local entry and announced to DownloadHandler with code 4.
 */
package com.elrolia.ui.browser;

import android.os.Message;

import com.elrolia.model.TransferState;
import com.elrolia.util.RouterCommandManager;

import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

final class RefreshTimerTask extends TimerTask {
	final NetDownloadManagerActivity activity;

	RefreshTimerTask(NetDownloadManagerActivity activity) {
		this.activity = activity;
	}

	// polls the state of every task in state 3 or 7
	@Override
	public final void run() {
		if (!NetDownloadManagerActivity.dirty && !activity.editMode
				&& activity.downloadingList != null
				&& activity.downloadingList.size() > 0) {

			synchronized (activity.downloadingList) {
				for (int i = 0; i < activity.downloadingList.size(); i++) {
					TransferState localState = activity.downloadingList.get(i);
					if (!(localState.getTotalBytes() == 3))
						if (localState.getTotalBytes() != 7)
							continue;
					TransferState remoteState = RouterCommandManager
							.getInstance().getDownloadTask(
									localState.getRemoteId(),
									localState.getEndTime(),
									localState.getRetries());
					// A null reply leaves the local entry unchanged.
					if (remoteState == null)
						continue;
					localState.getTotalBytes();
					NetDownloadManagerActivity.reloadIfStateChanged(activity, localState, remoteState);
					// The full reload rebuilds both lists through splitIntoLists, which sends
					// entries with value 4 to finishedList.
					if (remoteState.getTotalBytes() == 4) {
						try {
							activity.executor.submit(new RefreshRunnable(
									this));
						} catch (RejectedExecutionException e) {
							// the screen was closed while this pass ran
							return;
						}
					} else {
						localState.setTotalBytes(remoteState.getTotalBytes());
						localState.setEndTime(remoteState.getEndTime());
						localState.setBytesDone(remoteState.getBytesDone());
						Message message = new Message();
						message.what = 4;
						activity.handler.sendMessage(message);
						try {
							// The 100 ms pause spaces out the code 4 messages when several tasks
							// change in one pass.
							Thread.sleep(100L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				return;
			}
		}
	}
}
