/*
 * Orders File objects with plain files ahead of directories, and within each group by name in
 * reverse, case-insensitive order. For example, comparing "apple" with "Banana" returns a positive
 * value, so "Banana" comes first.
 */
package com.elrolia.ui;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {
    final LocalFileActivity activity;

    FileNameComparator(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object oj, Object obj) {
        File a = (File) oj;
        File b = (File) obj;
        if (a.isDirectory()) {
            return b.isDirectory() ? b.getName().compareToIgnoreCase(a.getName()) : 1;
        } else {
            return b.isFile() ? b.getName().compareToIgnoreCase(a.getName()) : -1;
        }
    }
}
