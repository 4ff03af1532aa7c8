/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.List;

/** Prepares a chapter's lines before they are cut into pages. */
public class PagingProcessor {
    public TitleLine createLine() {
        return new TitleLine();
    }

    public void processLine(TitleLine line) {
    }

    public void processLines(List<AdLine> list, ReaderConfig config) {
        if (list == null) {
            return;
        }
        for (AdLine line : list) {
            if (line instanceof TitleLine) {
                processLine((TitleLine) line);
            }
        }
    }

    /** A text size in the page's units (the stand-in keeps pixels). */
    public float convertSize(float size) {
        return size;
    }
}
