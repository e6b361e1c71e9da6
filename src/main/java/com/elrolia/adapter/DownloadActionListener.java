/*
 * Handles a tap on a download row. The row index comes from the view's tag, and the `position`
 * field holds the row's status code as passed by DownloadTaskAdapter. A status of 3 or 1 is
 * changed to 2 and a PAUSE broadcast follows. Any other status triggers a restart: the task gets 1
 * if some task already has status 3, otherwise 3, its end time is cleared, and RESTART is
 * broadcast with the task's remote id and getRetries value.
 */
package com.elrolia.adapter;

import android.content.Intent;
import android.view.View;

import com.elrolia.model.TransferState;

import java.util.Iterator;

final class DownloadActionListener implements View.OnClickListener {
	final DownloadTaskAdapter adapter;
	private final int position;

	DownloadActionListener(DownloadTaskAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View arg) {
		// DownloadTaskAdapter sets this tag to the row index; a view without a tag would fail when
		// unboxing.
		int i = (Integer) arg.getTag();
		String action = "";
		if (position == 3 || position == 1) {
			((TransferState) adapter.tasks.get(i)).setTotalBytes(2);
			adapter.notifyDataSetChanged();
			action = "PAUSE";
		} else {
			if (adapter.tasks != null) {
				Iterator iter = adapter.tasks.iterator();
				// For example, if task 0 has status 3 and task 2 is restarted, task 2 gets 1; if
				// no task has 3, task 2 gets 3.
				int total = 0;
				while (iter.hasNext()) {
					if (((TransferState) iter.next()).getTotalBytes() == 3) {
						total = 1;
						break;
					}
				}

				int num = total == 0 ? 3 : 1;
				((TransferState) adapter.tasks.get(i)).setTotalBytes(num);
				((TransferState) adapter.tasks.get(i)).setEndTime(0L);
				adapter.notifyDataSetChanged();
				action = "RESTART";
			}
		}
		// action stays empty only when the restart path finds a null list, so no broadcast is sent
		// in that case.
		if (action.length() > 0) {
			Intent intent = new Intent("com.elrolia.ui.browser.download");
			intent.putExtra("operation", action);
			intent.putExtra("taskId", ((TransferState) adapter.tasks.get(i))
					.getRemoteId());
			intent.putExtra("type", ((TransferState) adapter.tasks.get(i))
					.getRetries());
			adapter.context.sendBroadcast(intent);
		}
	}
}
