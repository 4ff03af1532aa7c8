/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.graphics.Paint;

/** A paragraph line; type 1 is a chapter title, 2 body text. */
public class TitleLine extends AdLine {
    private int paragraphType = 2;
    private int indent;

    public int getParagraphType() {
        return paragraphType;
    }

    public void setParagraphType(int paragraphType) {
        this.paragraphType = paragraphType;
    }

    /** A chapter title (paragraph type 1) is a level-1 title; other lines have level 0. */
    public int getLevel() {
        return paragraphType == 1 ? 1 : 0;
    }

    /** How far the line starts in from the page's left edge, in pixels. */
    public int getIndent() {
        return indent;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    public int getType() {
        return paragraphType;
    }

    public void setupPaint(Paint paint, LineArgs lineArgs) {
        if (paint != null) {
            paint.setTextSize(getTextSize());
        }
    }
}
