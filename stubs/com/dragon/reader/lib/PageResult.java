/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.List;

/** What a loading task gives: the chapter's pages. */
public class PageResult<T> {
    private final List<T> pages;

    public PageResult(List<T> pages) {
        this.pages = pages;
    }

    public List<T> getPages() {
        return pages;
    }
}
