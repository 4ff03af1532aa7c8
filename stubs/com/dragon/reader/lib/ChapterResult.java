/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.List;

/** A fetched chapter: its source and its lines. */
public class ChapterResult<T extends DataProvider> {
    private final T source;
    private final List<? extends AbsLine> lines;

    public ChapterResult(T source, List<? extends AbsLine> lines) {
        this.source = source;
        this.lines = lines;
    }

    public T getSource() {
        return source;
    }

    public List<? extends AbsLine> getLines() {
        return lines;
    }
}
