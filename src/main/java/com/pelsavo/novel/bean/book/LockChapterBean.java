/*
 * Pairs a book id string with an int chapter number, set either by the two-argument constructor or
 * through setters after the empty one.
 */
package com.pelsavo.novel.bean.book;

public class LockChapterBean {
    public LockChapterBean(String bookId, int chapternum) {
        this.bookId = bookId;
        this.chapternum = chapternum;
    }

    public LockChapterBean() {
    }

    public String bookId;
    public int chapternum;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapternum() {
        return chapternum;
    }

    public void setChapternum(int chapternum) {
        this.chapternum = chapternum;
    }
}
