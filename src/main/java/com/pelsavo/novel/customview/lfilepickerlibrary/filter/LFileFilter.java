/*
 * Accepts directories, and files whose names end in one of the given type strings, for use as a
 * File.listFiles filter.
 */
package com.pelsavo.novel.customview.lfilepickerlibrary.filter;

import java.io.File;
import java.io.FileFilter;

public class LFileFilter implements FileFilter {
    public String[] mTypes;

    public LFileFilter(String[] types) {
        mTypes = types;
    }

    @Override
    public boolean accept(File pathnames) {
        if (pathnames.isDirectory()) {
            return true;
        }
        // A null or empty type array means no filtering, so every file passes.
        if (mTypes == null || mTypes.length <= 0) {
            return true;
        }
        for (int i = 0; i < mTypes.length; i++) {
            // Only the all-lower and all-upper forms of a type match, so with type ".txt" the name
            // "a.Txt" is rejected.
            if (pathnames.getName().endsWith(mTypes[i].toLowerCase())
                    || pathnames.getName().endsWith(mTypes[i].toUpperCase())) {
                return true;
            }
        }
        return false;
    }
}
