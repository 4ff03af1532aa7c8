/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** A line of chapter text as the data provider parses it. */
public class ReaderLine extends TitleLine {
    private final int lineIndex;

    public ReaderLine(int lineIndex, String text, int type) {
        this.lineIndex = lineIndex;
        setText(text);
        setParagraphType(type);
    }

    public ReaderLine(String text, int type) {
        this(-1, text, type);
    }

    public int getLineIndex() {
        return lineIndex;
    }
}
