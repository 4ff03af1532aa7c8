/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import com.bytedance.novel.proguard.NovelBaseLayout;

/** What a view handler renders: one page slot and the page it holds (null while loading). */
public class RenderArgs {
    private final NovelBaseLayout viewLayout;
    private final AdjacentPage data;

    public RenderArgs(NovelBaseLayout viewLayout, AdjacentPage data) {
        this.viewLayout = viewLayout;
        this.data = data;
    }

    public NovelBaseLayout getViewLayout() {
        return viewLayout;
    }

    public AdjacentPage getData() {
        return data;
    }
}
