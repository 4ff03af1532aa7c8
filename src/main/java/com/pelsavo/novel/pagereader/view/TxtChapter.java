package com.pelsavo.novel.pagereader.view;

/**
 * One chapter as the page reader handles it: its book, title, number, update time (part of its
 * cache file name), text address and state.
 */
public class TxtChapter {
    public String bookId;
    public String title;
    public int chapter_num;
    public long time;
    public String url;
    public int state;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChapter_num() {
        return chapter_num;
    }

    /** The catalogue gives the number as text; a missing or non-numeric one reads as 0. */
    public void setChapter_num(String chapter_num) {
        try {
            this.chapter_num = Integer.parseInt(chapter_num);
        } catch (NumberFormatException e) {
            this.chapter_num = 0;
        }
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
