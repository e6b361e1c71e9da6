package com.elrolia.ui;

import android.os.FileObserver;

import java.io.File;

import jcifs.d.be;

/**
 * Watches the parent directory of path. On event 16 (FileObserver.CLOSE_NOWRITE) for any file
 * there, it deletes path if present and stops watching, so it fires once.
 */
final class FileDeleteObserver extends FileObserver {
    String path;
    be file;

    public FileDeleteObserver(String str, be beVar) {
        super(new File(str).getParent());
        this.path = str;
        this.file = beVar;
    }

    @Override
    public final void onEvent(int i, String str) {
        switch (i) {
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
