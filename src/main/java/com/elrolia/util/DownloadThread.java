/*
 * Runs an endless worker loop that polls the shared TaskActivity.finishedTasks list, takes the
 * first job whose status is "waiting", and downloads it over a webdav Session into a StoragePaths
 * directory. The constructor also starts a Timer that runs ProgressUpdateTask every second. That
 * task reads task, session and startTime from this thread and writes total, speed and progress
 * back. The loop takes the same lock on this object only when it sets a job's final status. A
 * finished download is reported to LocalFileActivity.handler as a Ticket, while a failure marks
 * the job "error" and deletes the partial file.
 */
package com.elrolia.util;

import android.content.Context;
import android.os.Message;

import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.ui.HomeActivity;
import com.elrolia.ui.LocalFileActivity;
import com.elrolia.ui.TaskActivity;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import webdav.client.neon.Session;

public final class DownloadThread extends Thread
{
  private File localFile = null;
  private SmbHelper helper = null;
  private String url = "";
  private Timer timer = null;
  private TimerTask progressTimer;
  private boolean hasWaiting = false;

  /**
   * Left pointing at the first waiting job found by the scan, cleared after each attempt, and read
   * on the Timer thread by ProgressUpdateTask.
   */
  Job task;
  /**
   * Created on the first download and reused for every later job; ProgressUpdateTask returns at
   * once while it is null.
   */
  Session session;
  /**
   * Written only by ProgressUpdateTask from session.getTotal(), so after a download it holds
   * whatever the last tick read.
   */
  float total; // 文件总大小

  /**
   * Set before each download and reset by every progress tick, so speed is measured over the last
   * interval rather than since the start.
   */
  long startTime; // 开始下载时间
  long now; // 当前时间
  float elapsedSeconds; // 已经消耗的时间
  long progress; // 进度

  /** 文件保存目录 */
  private String saveDir = "";

  /**
   * The Timer begins ticking here, before start() is called; until a job reaches "doing", each
   * tick returns without effect.
   */
  public DownloadThread(Context context)
  {
    helper = new SmbHelper(context);

    timer = new Timer();
    progressTimer = new ProgressUpdateTask(this);
    // 10毫秒后开始，每隔1秒更新一次进度
    timer.schedule(progressTimer, 10, 1000);
  }

  @Override
  public void run()
  {
    while (true)
    {
      // Polls once a second while editing is disallowed, leaving all jobs untouched.
      if (!HomeActivity.canEdit)
      {
        try
        {
          sleep(1000);
        }
        catch (InterruptedException e1)
        {
          e1.printStackTrace();
        }
        continue;
      }

      if (TaskActivity.finishedTasks.size() > 0)
      {
        hasWaiting = false;
        // Stops at the first "waiting" entry in list order, so earlier entries are served first;
        // if none waits, the loop sleeps a second and scans again.
        for (int i = 0; i < TaskActivity.finishedTasks.size(); i++)
        {
          task = (Job) TaskActivity.finishedTasks.get(i);
          if (task.getStatus().equalsIgnoreCase("waiting"))
          {
            hasWaiting = true;
            break;
          }
        }

        if (!hasWaiting)
        {
          try
          {
            sleep(1000);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }

          continue;
        }

        try
        {
          // 连接到共享文件
          while (session == null)
          {
            session = new Session(SmbHelper.ROUTER_HOST, SmbHelper.HTTP_PORT);
            if (session == null)
            {
              sleep(200);
            }
          }

          // Zeroing finishedAt makes the first tick measure speed from 0 bytes, and the "doing"
          // status is what lets ProgressUpdateTask act on this job.
          task.setDuration(0);
          task.setFinishedAt(0);
          task.setStatus("doing");

          // 按文件图标选择保存目录
          saveDir = StoragePaths.documentsDir;
          // Compares against the same numbers FileInfoLoader passes to setPriority; any other
          // value keeps documentsDir.
          if (task.getRetryCount() == 2130838026)
          {
            saveDir = StoragePaths.moviesDir;
          }
          else if (task.getRetryCount()
              == 2130837916)
          {
            saveDir = StoragePaths.musicsDir;
          }
          else if (task.getRetryCount()
              == 2130837753)
          {
            saveDir = StoragePaths.cameraDir;
          }

          File target = new File(saveDir, task.getName());
          // Canonical paths reject a name such as "../x" that resolves outside saveDir; the
          // continue still runs the finally block, which sleeps and clears task.
          if (!isInsideDir(new File(saveDir), target))
          {
            task.setDuration(-2);
            task.setStatus("error");
            continue;
          }
          localFile = target;
          localFile.createNewFile();

          url = helper.toHttpUrl(task.getUrl());
          startTime = System.currentTimeMillis(); // 开始下载时间
          // Blocks until the transfer ends; meanwhile ProgressUpdateTask may call stopCurrentTask
          // if the job is cancelled.
          if (session.downloadFile(url, localFile.getPath()) == true)
          {
            synchronized (this)
            {
              task.setDuration(-1);
              // The float size is truncated by the int cast, and the Ticket status carries the
              // same number as text.
              task.setFinishedAt((int) total);
              task.setStatus("finished");
            }

            // 把完成的文件通知给本地文件列表
            Ticket ticket = new Ticket();
            ticket.setOwner(task.getName());
            ticket.setTitle(saveDir + "/" + task.getName());
            ticket.setStatus((int) total + "");
            Message msg = new Message();
            msg.obj = ticket;
            // When the local file list has no handler, the notice is dropped.
            if (LocalFileActivity.handler != null) LocalFileActivity.handler.sendMessage(msg);
          }
          else
          {
            synchronized (this)
            {
              task.setDuration(-2);
              task.setStatus("error");
            }
            // 下载失败，则删除已经下载的文件
            if (localFile.exists()) localFile.delete();
          }

          // 任务被取消，删除已下载的文件
          if (task.isCancelled() == true && localFile.exists() == true)
          {
            // Runs after either outcome, so a cancelled job's file is removed even when
            // downloadFile reported success.
            localFile.delete();
          }
          task = null;
        }
        catch (Exception e)
        {
          // 设置下载异常标志
          synchronized (this)
          {
            task.setDuration(-2);
            task.setStatus("error");
          }
          // 下载失败，则删除已经下载的文件
          if (localFile.exists()) localFile.delete();

          e.printStackTrace();
        }
        finally
        {
          try
          {
            sleep(100);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }

          // Cleared on every path, so the progress timer stops updating this job.
          task = null;
        }
      }
      else
      {
        try
        {
          sleep(1000);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Appends a separator before the prefix test, so for base /a/b the path /a/bc is rejected while
   * /a/b/c passes; an IOException counts as outside.
   */
  private static boolean isInsideDir(File dir, File file)
  {
    try
    {
      String base = dir.getCanonicalPath();
      String path = file.getCanonicalPath();
      return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return false;
    }
  }
}
