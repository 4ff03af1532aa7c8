/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One page of a chapter: its book, its index in the chapter, the chapter id and its lines. */
public class AdjacentPage {
    private final String bookId;
    private int index;
    private String chapterId;
    private String chapterName = "";
    private int pageCount;
    private String title = "";
    private int chapterIndex;
    private final List<AbsLine> lines;

    public AdjacentPage(String bookId, int index, String chapterId, List<? extends AbsLine> lines) {
        this.bookId = bookId;
        this.index = index;
        this.chapterId = chapterId == null ? "" : chapterId;
        this.lines = new ArrayList<>(lines);
    }

    public AdjacentPage(int index, List<? extends AbsLine> lines) {
        this("", index, "", lines);
    }

    public String getBookId() {
        return bookId;
    }

    public int getIndex() {
        return index;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId == null ? "" : chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    private final Map<String, Object> extras = new HashMap<>();

    /** A value the reader or its helpers attach to the page under a key. */
    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    /** Whether the page shows the header bar; every page of the stand-in does. */
    public boolean isHeaderPage() {
        return true;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<AbsLine> getLineList() {
        return lines;
    }

    /** The page's lines; lines added here show on the page. */
    public List<AbsLine> getElements() {
        return getLineList();
    }

    public List<AbsLine> getLines() {
        return getLineList();
    }

    /** The page's text: its lines joined. */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (AbsLine line : lines) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line.getText());
        }
        return sb.toString();
    }

    public boolean shouldShow() {
        return true;
    }

    public boolean canShow() {
        return shouldShow();
    }

    public void onBind() {
    }

    public void onRecycle() {
    }
}
