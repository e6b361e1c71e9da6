package com.elrolia.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetDownloadManagerActivity$MyDownLoadCastReceiver extends BroadcastReceiver {
  final NetDownloadManagerActivity activity;

  public NetDownloadManagerActivity$MyDownLoadCastReceiver(NetDownloadManagerActivity activity)
  {
		this.activity = activity;
  }

  public void onReceive(Context arg0, Intent arg1)
  {
		synchronized (this.activity.downloadingList) {
			if (arg1 != null) {
				this.activity.lastOperation = arg1.getStringExtra("operation");
				this.activity.lastTaskId = arg1.getStringExtra("taskId");
				this.activity.operationType = arg1.getIntExtra("type", 0);
        this.activity.executor.submit(new PauseResumeTask(this));
      }
	}
  }
}
