/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** Holds the book being read. */
public class BookInfoProvider {
    private BookData book = new BookData();

    public BookData getBookData() {
        return book;
    }

    public void setBookData(BookData data) {
        book = data;
    }

    public BookData getBookInfo() {
        return book;
    }

    public BookData getBook() {
        return book;
    }
}
