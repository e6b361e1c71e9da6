package com.elrolia.util;

import java.util.TimerTask;

/** 每隔1秒更新文件下载进度 */
final class ProgressUpdateTask extends TimerTask {
  /**
   * Runs on the Timer thread and shares DownloadThread fields with the download loop. Only a job
   * in "doing" is touched.
   */
  final DownloadThread owner;

  ProgressUpdateTask(DownloadThread thread)
  {
    owner = thread;
  }

  @Override
  public final void run()
  {
    if ((owner.session == null) || (owner.task == null) || (!owner.task.getStatus().equalsIgnoreCase("doing")))
    {
        return;
    }
    if (owner.task.isCancelled() == true)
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
        owner.task.setStatus("error");
        return;
      }
      owner.now = System.currentTimeMillis();
      owner.elapsedSeconds = ((float) (owner.now - owner.startTime) / 1000F); // 转成秒
      owner.progress = owner.session.getProgress(); // 当前已完成的进度
      // Bytes since the last tick divided by seconds since the last tick. For example, 500000
      // bytes in 0.5 s gives 1000000. finishedAt and startTime are then reset for the next tick.
      float speed = (float) (owner.progress - owner.task.getFinishedAt()) / owner.elapsedSeconds;
      if(speed > 0){
          // 下载速度
          owner.task.setDuration((long) speed);
      }
      owner.task.setFinishedAt(owner.progress); // 更新进度
      owner.startTime = System.currentTimeMillis(); // 重置开始时间
    }
  }
}
