/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** A request to load a chapter. */
public class LoadRequest {
    private final String bookId;
    private final String chapterId;
    private final int type;
    private int loadPolicy;

    public LoadRequest(String bookId, String chapterId, int type) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.type = type;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getType() {
        return type;
    }

    public void setLoadPolicy(int loadPolicy) {
        this.loadPolicy = loadPolicy;
    }

    public int getLoadPolicy() {
        return loadPolicy;
    }
}
