package com.elrolia.ui;

import java.util.Comparator;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

final class FileComparator implements Comparator {
    final FileListLoader owner;

    FileComparator(FileListLoader fileListLoader) {
        this.owner = fileListLoader;
    }

    /**
     * If the first has isDirectory() true, it precedes a second without isDirectory(). If it lacks
     * isDirectory(), it follows a second without isFile(). Otherwise getName() names compare
     * ignoring case.
     */
    private static int compareFiles(SmbFile file1, SmbFile file2) {
        int i = 0;
        try {
            if (file1.isDirectory()) {
                i = file2.isDirectory() ? file1.getName().compareToIgnoreCase(file2.getName()) : -1;
            } else if (!file2.isFile()) {
                return 1;
            } else {
                i = file1.getName().compareToIgnoreCase(file2.getName());
            }
        } catch (SmbException e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return compareFiles((SmbFile) obj, (SmbFile) obj2);
    }
}
