/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.LinkedHashSet;
import java.util.Set;

/** The chapters opened so far. */
public class ChapterRecorder {
    private final Set<String> read = new LinkedHashSet<>();

    public void recordChapter(String chapterId) {
        read.add(chapterId);
    }

    public int getReadCount() {
        return read.size();
    }
}
