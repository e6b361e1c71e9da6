package com.elrolia.util;

import com.elrolia.model.Job;

import java.util.TimerTask;

/** 每隔1秒更新文件下载进度 */
final class ProgressUpdateTask extends TimerTask {
  /**
   * Runs on the Timer thread and shares DownloadThread fields with the download loop. Only a job
   * in "doing" is touched; the loop ends a job under the same lock.
   */
  final DownloadThread owner;

  ProgressUpdateTask(DownloadThread thread)
  {
    owner = thread;
  }

  @Override
  public final void run()
  {
    synchronized (owner)
    {
      // The worker may change task at any time; one read keeps this tick on one job.
      Job current = owner.task;
      if ((owner.session == null) || (current == null) || (!current.getStatus().equalsIgnoreCase("doing")))
      {
          return;
      }
      if (current.isCancelled() == true)
      {
        // 取消任务,则停止当前传输
        if (owner.session != null)
        {
          owner.session.stopCurrentTask();
        }
      }
      else
      {
        // 更新任务进度和状态
        owner.total = owner.session.getTotal();
        if (owner.total == 0.0F)
        {
          current.setStatus("error");
          return;
        }
        owner.now = System.currentTimeMillis();
        owner.elapsedSeconds = ((float) (owner.now - owner.startTime) / 1000F); // 转成秒
        owner.progress = owner.session.getProgress(); // 当前已完成的进度
        // Bytes since the last tick divided by seconds since the last tick. For example, 500000
        // bytes in 0.5 s gives 1000000. finishedAt and startTime are then reset for the next tick.
        float speed = (float) (owner.progress - current.getFinishedAt()) / owner.elapsedSeconds;
        if(speed > 0){
            // 下载速度
            current.setDuration((long) speed);
        }
        current.setFinishedAt(owner.progress); // 更新进度
        owner.startTime = System.currentTimeMillis(); // 重置开始时间
      }
    }
  }
}
