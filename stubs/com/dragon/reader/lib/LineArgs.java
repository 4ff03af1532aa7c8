/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.graphics.Paint;

/** What a line is bound or rendered with. */
public class LineArgs {
    private final AdjacentPage page;
    private final Paint paint;

    public LineArgs(AdjacentPage page, Paint paint) {
        this.page = page;
        this.paint = paint;
    }

    public AdjacentPage getPage() {
        return page;
    }

    public Paint getPaint() {
        return paint;
    }
}
