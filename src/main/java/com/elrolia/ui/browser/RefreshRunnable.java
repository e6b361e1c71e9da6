/*
 * Reloads every download task for the activity's current networkType on an executor thread and
 * splits them into the downloading and finished lists. It then posts code 6 so that
 * DownloadHandler hides the loading view and rebinds both adapters on the UI thread.
 */
package com.elrolia.ui.browser;

import android.os.Message;

import com.elrolia.assist.MyApplication;
import com.elrolia.util.RouterCommandManager;

import java.util.List;

final class RefreshRunnable implements Runnable {
  final RefreshTimerTask task;

  RefreshRunnable(RefreshTimerTask task)
  {
    this.task = task;
  }

  public final void run()
  {
    RouterCommandManager command = RouterCommandManager.getInstance();
    int currentType = this.task.activity.networkType;
    MyApplication application = MyApplication.instance;
		List list = command.getDownloadTasks(currentType);
    this.task.activity.splitIntoLists(list);
    Message message = new Message();
    message.what = 6;

		this.task.activity.handler.sendMessage(message);
	}

}
