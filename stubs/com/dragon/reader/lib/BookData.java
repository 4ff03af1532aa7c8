/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** The book the reader reads. */
public class BookData {
    private String bookId;
    private String bookName = "";

    public BookData() {
        this("");
    }

    public BookData(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /** Takes the other book's fields. */
    public void reset(BookData other) {
        bookId = other.bookId;
        bookName = other.bookName;
    }
}
