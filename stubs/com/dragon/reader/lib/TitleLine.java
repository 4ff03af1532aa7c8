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

    public int getParagraphType() {
        return paragraphType;
    }

    public void setParagraphType(int paragraphType) {
        this.paragraphType = paragraphType;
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
