/*
 * Runs two threads over shared state: the run loop on this thread, and the Timer thread calling
 * updateProgress every second. task, startTime and session are shared between them, and
 * synchronized(this) guards the hand-over of task and startTime. While a job uploads, its
 * finishedAt holds bytes sent and its duration holds the speed; when the upload ends, duration
 * becomes -1 on success or -2 on error. The timer starts in the constructor, before start(), and
 * does nothing until a task is set.
 */
package com.elrolia.util;

import android.content.Context;

import com.elrolia.model.Job;
import com.elrolia.ui.TaskActivity;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import jcifs.smb.SmbFile;
import webdav.client.neon.Session;

/**
 * The upload worker. It polls TaskActivity.runningTasks every second and uploads the first job
 * whose status is "waiting" (url is the local path) into the share folder for its file kind. A
 * 1-second timer writes speed and progress into the job, as for downloads.
 */
public final class UpLoadThread extends Thread
{
  private Context context;
  private Timer timer = null;

  /**
   * The job now uploading, read by the timer; null between uploads, which makes updateProgress
   * return early.
   */
  Job task;
  Session session;
  /**
   * After the first timer tick this is the time of the last progress sample, not the time the
   * upload started.
   */
  long startTime;
  long progress;

  public UpLoadThread(Context context)
  {
    this.context = context;
    timer = new Timer();
    // Runs after a 10 ms delay and then every 1000 ms, whether or not the thread has been started.
    timer.schedule(new TimerTask()
    {
      @Override
      public void run()
      {
        updateProgress();
      }
    }, 10, 1000);
  }

  /** The share folder for a file name, by the icon FileTypeMatcher gives it. */
  private String targetFolder(String name)
  {
    // Any icon id other than the three compared below goes to the documents folder.
    int icon = FileTypeMatcher.getInstance(context).getIconResource(name);
    if (icon == 2130837753)
    {
      return SmbHelper.photoUrl;
    }
    else if (icon == 2130837916)
    {
      return SmbHelper.musicUrl;
    }
    else if (icon == 2130838026)
    {
      return SmbHelper.videoUrl;
    }
    return SmbHelper.docUrl;
  }

  @Override
  public void run()
  {
    // The loop has no exit condition; each pass handles at most one job.
    while (true)
    {
      Job waiting = null;
      // Only the scan holds the list's lock; the upload itself runs outside it.
      synchronized (TaskActivity.runningTasks)
      {
        for (int i = 0; i < TaskActivity.runningTasks.size(); i++)
        {
          Job job = TaskActivity.runningTasks.get(i);
          if (job.getStatus().equalsIgnoreCase("waiting"))
          {
            waiting = job;
            break;
          }
        }
      }
      if (waiting == null)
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
        // Created once and reused for every later upload.
        if (session == null)
        {
          session = new Session(SmbHelper.ROUTER_HOST, SmbHelper.HTTP_PORT);
        }
        String folder = targetFolder(waiting.getName());
        SmbFile remoteFolder = new SmbFile(folder + "/");
        if (!remoteFolder.exists())
        {
          remoteFolder.mkdir();
        }
        // finishedAt is reset to 0 because updateProgress uses it as the previous byte count. task
        // and startTime are set under the lock the timer method holds, so it never sees one
        // without the other.
        synchronized (this)
        {
          waiting.setDuration(0);
          waiting.setFinishedAt(0);
          startTime = System.currentTimeMillis();
          task = waiting;
          // Once the status leaves "waiting", later scans skip this job.
          waiting.setStatus("doing");
        }
        String url = SmbHelper.toHttpUrl(folder + "/" + waiting.getName());
        // The job's url is used as the local source path; the target is the percent-encoded HTTP
        // URL of the share folder plus the job's name.
        if (session.uploadFile(new File(waiting.getUrl()).getPath(), url))
        {
          // task is cleared before the final values are written, so a timer tick cannot overwrite
          // the -1 or -2 with a speed.
          synchronized (this)
          {
            task = null;
          }
          waiting.setFinishedAt(waiting.getStartedAt());
          waiting.setDuration(-1);
          waiting.setStatus("finished");
        }
        else
        {
          synchronized (this)
          {
            task = null;
          }
          waiting.setDuration(-2);
          waiting.setStatus("error");
        }
      }
      catch (Exception e)
      {
        // Any exception, from the share or the session, marks the job as a failed upload does.
        synchronized (this)
        {
          task = null;
        }
        waiting.setDuration(-2);
        waiting.setStatus("error");
        e.printStackTrace();
      }
    }
  }

  /** Writes bytes sent and speed into the running job, or stops the transfer if it was cancelled. */
  private synchronized void updateProgress()
  {
    Job current = task;
    if (session == null || current == null || !current.getStatus().equalsIgnoreCase("doing"))
    {
      return;
    }
    // Cancellation is noticed only here, so stopping can lag by up to one tick.
    if (current.isCancelled())
    {
      session.stopCurrentTask();
      return;
    }
    long now = System.currentTimeMillis();
    float elapsedSeconds = (now - startTime) / 1000F;
    progress = session.getProgress();
    // Bytes since the last tick divided by seconds since it; e.g. 1,000,000 then 1,500,000 after
    // 1.0 s gives 500,000 bytes per second.
    float speed = (progress - current.getFinishedAt()) / elapsedSeconds;
    // A zero or negative speed keeps the previously shown value.
    if (speed > 0)
    {
      current.setDuration((long) speed);
    }
    current.setFinishedAt(progress);
    startTime = now;
  }
}
