/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.List;

/** Lets the app adjust a page's height while lines are laid out (returns the height it adds). */
public interface LineSplitCallback {
    float adjust(int pageIndex, List<AdLine> pageLines, int remainingHeight);
}
