/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.List;

/** One page of a chapter: its book, its index in the chapter, the chapter id and its lines. */
public class AdjacentPage {
    private final String bookId;
    private int index;
    private String chapterId;
    private String chapterName = "";
    private int pageCount;
    private final List<? extends AbsLine> lines;

    public AdjacentPage(String bookId, int index, String chapterId, List<? extends AbsLine> lines) {
        this.bookId = bookId;
        this.index = index;
        this.chapterId = chapterId == null ? "" : chapterId;
        this.lines = lines;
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

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @SuppressWarnings("unchecked")
    public List<AbsLine> getLineList() {
        return (List<AbsLine>) lines;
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
