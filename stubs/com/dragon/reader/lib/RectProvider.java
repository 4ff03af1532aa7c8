/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.graphics.Rect;

/** The page's content area. */
public class RectProvider {
    private final Rect rect = new Rect();

    public Rect getRect() {
        return rect;
    }

    /** Lays the rect out again from the view; this stand-in lays out no pages, so it stays as last set. */
    public void update() {
    }

    public void update(Rect r) {
        rect.set(r);
    }
}
