/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.graphics.Rect;

import java.util.List;

/** Places each page's lines one under the other inside the page rect, from its top. */
public class PageRectFixer {
    public static void fix(Rect rect, List<AdjacentPage> pages) {
        for (AdjacentPage page : pages) {
            int top = rect.top;
            for (AbsLine line : page.getLineList()) {
                line.setPosition(rect.left, top, rect.width());
                top += (int) line.getHeight();
            }
        }
    }
}
