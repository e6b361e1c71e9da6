/*
 * Delete handler that acts on the pager tab currently shown. On tabs 0 and 1 it removes the jobs
 * flagged for auto-retry from the shared static running or finished list. On other tabs it deletes
 * the selected transfer items. It then posts message 4 so TaskHandler rebuilds all three lists,
 * and simulates a click on topBar.
 */
package com.elrolia.ui;

import android.os.Message;
import android.view.View;

final class TaskDeleteListener implements android.view.View.OnClickListener {
	
	final TaskActivity activity;

	TaskDeleteListener(TaskActivity activity){
		
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.selectedTab = activity.viewPager.getCurrentItem();
		switch (activity.selectedTab){
			case 0:
				// The loop runs backwards so removing index i does not shift the items still to
				// visit. Flagged jobs with duration -1 are removed directly; other flagged jobs
				// are cancelled and given 10 ms before removal. Example with [A flagged -1, B
				// unflagged, C flagged 5]: C is cancelled and removed, B stays, A is removed,
				// leaving [B].
				for(int i = TaskActivity.runningTasks.size()-1; i >= 0; i--){
						if(TaskActivity.runningTasks.get(i).isAutoRetry() && TaskActivity.runningTasks.get(i).getDuration() == -1){
							TaskActivity.runningTasks.remove(i);
						} else if(TaskActivity.runningTasks.get(i).isAutoRetry()){
							TaskActivity.runningTasks.get(i).cancel();
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							TaskActivity.runningTasks.remove(i);
						}
				}
				// Each job left in the list then gets setAutoRetry(true).
				for(int i = 0; i < TaskActivity.runningTasks.size(); i++){
					TaskActivity.runningTasks.get(i).setAutoRetry(true);
				}
				activity.runningAdapter.notifyDataSetChanged();
				break;
			case 1:
				for(int i = TaskActivity.finishedTasks.size()-1; i >= 0; i--){
						if(TaskActivity.finishedTasks.get(i).isAutoRetry() && TaskActivity.finishedTasks.get(i).getDuration() == -1){
							TaskActivity.finishedTasks.remove(i);
						} else if(TaskActivity.finishedTasks.get(i).isAutoRetry()){
							TaskActivity.finishedTasks.get(i).cancel();
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							TaskActivity.finishedTasks.remove(i);
						}
				}
				for(int i = 0; i < TaskActivity.finishedTasks.size(); i++){
					TaskActivity.finishedTasks.get(i).setAutoRetry(true);
				}
				activity.finishedAdapter.notifyDataSetChanged();
				break;
			default:
				// Only tab indexes other than 0 and 1 reach this branch, and deleteSelectedTasks
				// is skipped when taskItems is empty.
				if (activity.taskItems.size() > 0){
					activity.deleteSelectedTasks();
				}
				break;
		}
		Message message = new Message();
		message.what = 4;
		activity.handler.sendMessage(message);
		activity.topBar.performClick();
	}
}
