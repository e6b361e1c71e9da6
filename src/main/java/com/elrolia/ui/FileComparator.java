package com.elrolia.ui;

import java.util.Comparator;

import jcifs.d.bd;
import jcifs.d.be;

final class FileComparator implements Comparator {
    final FileListLoader owner;

    FileComparator(FileListLoader fileListLoader) {
        this.owner = fileListLoader;
    }

    /**
     * If the first has l() true, it precedes a second without l(). If it lacks l(), it follows a
     * second without m(). Otherwise d() names compare ignoring case.
     */
    private static int compareFiles(be beVar, be beVar2) {
        int i = 0;
        try {
            if (beVar.l()) {
                i = beVar2.l() ? beVar.d().compareToIgnoreCase(beVar2.d()) : -1;
            } else if (!beVar2.m()) {
                return 1;
            } else {
                i = beVar.d().compareToIgnoreCase(beVar2.d());
            }
        } catch (bd e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return compareFiles((be) obj, (be) obj2);
    }
}
