/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.graphics.Paint;
import android.widget.FrameLayout;

/** What a line is bound or rendered with. */
public class LineArgs {
    private final AdjacentPage page;
    private final Paint paint;
    private FrameLayout layout;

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

    /** The page's layout that lines with views of their own are added to; null where nothing is drawn. */
    public FrameLayout getLayout() {
        return layout;
    }

    public void setLayout(FrameLayout layout) {
        this.layout = layout;
    }
}
