/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The pages of each chapter the frame controller has loaded, by chapter (item) id. */
public class ChapterCache {
    private final Map<String, List<AdjacentPage>> pages = new HashMap<>();

    public synchronized void put(String chapterId, List<AdjacentPage> chapterPages) {
        pages.put(chapterId, chapterPages);
    }

    /** How many pages are cached for the chapter; 0 before it was loaded. */
    public synchronized int count(String chapterId) {
        List<AdjacentPage> cached = pages.get(chapterId);
        return cached == null ? 0 : cached.size();
    }
}
