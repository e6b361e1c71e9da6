/*
 * Applies task-screen updates on the handler's thread. Messages 0, 1 and 2 refresh one list's
 * adapter and switch the pager and selectedTab to that page. Message 4 comes from TaskRefreshTask
 * and TaskDeleteListener and rebuilds all three lists, hiding each list that is empty.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elrolia.adapter.DownloadAdapter;

final class TaskHandler extends Handler {
	
	final TaskActivity activity;

	TaskHandler(TaskActivity activity){
		
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				activity.runningAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(0);
				activity.selectedTab = 0;
				break;
			case 1:
				activity.finishedAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(1);
				activity.selectedTab = 1;
				break;
			case 2:
				activity.taskAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(2);
				activity.selectedTab = 2;
				break;
			case 4:
				if (activity.runningTasks.size() > 0) {
					activity.runningList.setVisibility(View.VISIBLE);
				
					if (activity.runningAdapter == null) {
						// The running and finished adapters are created the first time their list
						// has content, so either may stay null until then. This is why
						// TaskEditToggleListener checks them for null.
						activity.runningAdapter = new DownloadAdapter(activity,
								activity.runningTasks, 0);
						activity.runningList.setAdapter(activity.runningAdapter);
					} else {
						activity.runningAdapter.notifyDataSetChanged();
					}
				} else {
					activity.runningList.setVisibility(View.GONE);
				}
				if (activity.finishedTasks.size() > 0) {
					activity.finishedList.setVisibility(View.VISIBLE);
				
					if (activity.finishedAdapter == null) {
						activity.finishedAdapter = new DownloadAdapter(activity,
								activity.finishedTasks, 1);
						activity.finishedList.setAdapter(activity.finishedAdapter);
					} else {
						activity.finishedAdapter.notifyDataSetChanged();
					}
				} else {
					activity.finishedList.setVisibility(View.GONE);
				}
				// collectTasks runs before taskAdapter is notified, so the third list shows the
				// freshly collected items. Unlike the other two adapters, taskAdapter must already
				// exist when this message arrives.
				activity.collectTasks();
				activity.taskAdapter.notifyDataSetChanged();
				if (activity.taskItems.size() > 0) {
					activity.thirdList.setVisibility(View.VISIBLE);
				} else {
					activity.thirdList.setVisibility(View.GONE);
				}
				break;
		}
	}
}
