/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** The outcome of a reload. */
public class ReaderResult {
    private final int code;

    private ReaderResult(int code) {
        this.code = code;
    }

    public static ReaderResult create() {
        return new ReaderResult(0);
    }

    public int getCode() {
        return code;
    }
}
