/*
 * Records download progress for one book: its id, the catalogue chapter count, how many chapters
 * are already downloaded and a state code. The four-argument constructor stores values as given,
 * with no check that haveDowncount stays within catecount. The empty constructor leaves the counts
 * at 0 and bookId null, and since 0 is the finished code, such a task reads as completed until
 * downState is set.
 */
package com.pelsavo.novel.bean.book;

public class BookDownTask {
    public String bookId;
    public int catecount;//总目录章节
    public int haveDowncount;//已经下载章节
    public int downState;//0下载完成 1下载中 2下载暂停 3下载失败

    public BookDownTask(String bookId, int catecount, int haveDowncount, int downState) {
        this.bookId = bookId;
        this.catecount = catecount;
        this.haveDowncount = haveDowncount;
        this.downState = downState;
    }

    public BookDownTask() {
    }

    public String getBookId() {
        return bookId;
    }

    public int getCatecount() {
        return catecount;
    }

    public int getDownState() {
        return downState;
    }

    public int getHaveDowncount() {
        return haveDowncount;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCatecount(int catecount) {
        this.catecount = catecount;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public void setHaveDowncount(int haveDowncount) {
        this.haveDowncount = haveDowncount;
    }
}
