/*
 * Runs on the thread started by HomeDownloadClickListener and reads the SmbFile and name that
 * listener stored on the activity just before starting it. The name is matched against five
 * resource string arrays in order; the first match downloads the file, starts a FileDeleteObserver
 * on the local copy, and records the local path in pendingName and that array's index, 0 to 4, in
 * lastOffset. A message then goes to the static wifiHandler, which is how the result reaches the
 * activity's UI thread.
 */
package com.elrolia.ui;

import android.os.Message;

import com.elrolia.util.FileInfoLoader;
import com.elrolia.util.SmbHelper;

import java.io.File;

// Downloads the chosen document, records its kind and notifies the handler.
final class OpenDownloadedFileRunnable
    implements Runnable
{

    OpenDownloadedFileRunnable(HomeDownloadClickListener homedownloadclicklistener)
    {
        listener = homedownloadclicklistener;
    }

    @Override
    public final void run()
    {
        // The message comes from the handler's pool, and its what is activity.imageSize read now,
        // before any download, so a later change to imageSize does not affect it.
        Message message = HomeActivity.wifiHandler.obtainMessage();
        message.what = listener.activity.imageSize;
        if (FileInfoLoader.endsWithAny(listener.activity.pendingPath, listener.activity.getResources().getStringArray(2131361797)))
        {
            File file = SmbHelper.downloadFile(listener.activity.currentSmbFile);
            listener.activity.fileObserver = new FileDeleteObserver(file.getPath(), listener.activity.currentSmbFile);
            listener.activity.fileObserver.startWatching();
            listener.activity.pendingName = file.getPath();
            // Example: a name matching both the first and the third array gets 0, because testing
            // stops at the first match.
            listener.activity.lastOffset = 0;
        } else
        if (FileInfoLoader.endsWithAny(listener.activity.pendingPath, listener.activity.getResources().getStringArray(2131361798)))
        {
            File file1 = SmbHelper.downloadFile(listener.activity.currentSmbFile);
            listener.activity.fileObserver = new FileDeleteObserver(file1.getPath(), listener.activity.currentSmbFile);
            listener.activity.fileObserver.startWatching();
            listener.activity.pendingName = file1.getPath();
            listener.activity.lastOffset = 1;
        } else
        if (FileInfoLoader.endsWithAny(listener.activity.pendingPath, listener.activity.getResources().getStringArray(2131361801)))
        {
            File file2 = SmbHelper.downloadFile(listener.activity.currentSmbFile);
            listener.activity.fileObserver = new FileDeleteObserver(file2.getPath(), listener.activity.currentSmbFile);
            listener.activity.fileObserver.startWatching();
            listener.activity.pendingName = file2.getPath();
            listener.activity.lastOffset = 2;
        } else
        if (FileInfoLoader.endsWithAny(listener.activity.pendingPath, listener.activity.getResources().getStringArray(2131361800)))
        {
            File file3 = SmbHelper.downloadFile(listener.activity.currentSmbFile);
            listener.activity.fileObserver = new FileDeleteObserver(file3.getPath(), listener.activity.currentSmbFile);
            listener.activity.fileObserver.startWatching();
            listener.activity.pendingName = file3.getPath();
            listener.activity.lastOffset = 3;
        } else
        if (FileInfoLoader.endsWithAny(listener.activity.pendingPath, listener.activity.getResources().getStringArray(2131361799)))
        {
            File file4 = SmbHelper.downloadFile(listener.activity.currentSmbFile);
            listener.activity.fileObserver = new FileDeleteObserver(file4.getPath(), listener.activity.currentSmbFile);
            listener.activity.fileObserver.startWatching();
            listener.activity.pendingName = file4.getPath();
            listener.activity.lastOffset = 4;
        }
        // Sent even when no array matched; nothing was downloaded then, and pendingName and
        // lastOffset still hold values from an earlier run.
        HomeActivity.wifiHandler.sendMessage(message);
    }

    /**
     * Used only to reach the activity through listener.activity.
     */
    final HomeDownloadClickListener listener;
}
