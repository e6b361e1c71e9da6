/*
 * Watches the parent directory of a local path. On event 16 (FileObserver.CLOSE_NOWRITE) it
 * deletes the file at that path if it exists, then stops watching.
 */
package com.elrolia.ui;

import android.os.FileObserver;

import java.io.File;

import jcifs.smb.SmbFile;

final class FileDeleteObserver extends FileObserver {
    String path;
    SmbFile file;

    public FileDeleteObserver(String str, SmbFile smbFile) {
        super(new File(str).getParent());
        this.path = str;
        this.file = smbFile;
    }

    @Override
    public final void onEvent(int i, String str) {
        switch (i) {
            // The event's file name is not checked, so closing any file in that directory triggers
            // the deletion.
            case 16:
                File file = new File(this.path);
                if (file.exists()) {
                    file.delete();
                }
                stopWatching();
                return;
            default:
                return;
        }
    }
}
