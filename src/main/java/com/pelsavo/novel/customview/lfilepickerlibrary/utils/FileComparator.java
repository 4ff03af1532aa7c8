/*
 * Orders File objects with directories before files and, within the same kind, by name ignoring
 * case.
 */
package com.pelsavo.novel.customview.lfilepickerlibrary.utils;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {

    @Override
    public int compare(File o1, File o2) {
        // The same reference compares equal without touching the file system.
        if (o1 == o2) {
            return 0;
        } else if (o1.isDirectory() && o2.isFile()) {
            return -1;
        } else if (o1.isFile() && o2.isDirectory()) {
            return 1;
        } else {
            return o1.getName().compareToIgnoreCase(o2.getName());
        }
    }
}
