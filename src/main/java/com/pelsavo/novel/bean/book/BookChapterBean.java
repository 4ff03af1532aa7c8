package com.pelsavo.novel.bean.book;

/**
 * One chapter of a book's catalogue, as the server lists it (chapterdir) and as it is kept in the
 * BOOK_CHAPTER_BEAN table; bookId ties it to its CollBookBean.
 */
public class BookChapterBean {
    public String id;
    public String title;
    public String chapter_num;
    public long time;
    public String url;
    /** The chapter's word count as the catalogue gives it (not stored); listening estimates size and length from it. */
    public String words;
    public int state;
    public String bookId;

    public BookChapterBean(String id, String title, String chapter_num, long time, String url, int state, String bookId) {
        this.id = id;
        this.title = title;
        this.chapter_num = chapter_num;
        this.time = time;
        this.url = url;
        this.state = state;
        this.bookId = bookId;
    }

    public BookChapterBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapter_num() {
        return chapter_num;
    }

    public void setChapter_num(String chapter_num) {
        this.chapter_num = chapter_num;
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

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getWords() {
        return words;
    }
}
