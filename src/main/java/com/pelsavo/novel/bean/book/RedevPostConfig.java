package com.pelsavo.novel.bean.book;

/**
 * What a red-envelope dialog posts when the packet is opened: the book and chapter it was found
 * in, the packet type and id, and the reading time it was earned at.
 */
public class RedevPostConfig {
    public String bookid;
    public String chapter_num;
    public String mType;
    public String redBgId;
    public String readTime;

    public RedevPostConfig(String bookid, String chapter_num, String mType, String redBgId) {
        this.bookid = bookid;
        this.chapter_num = chapter_num;
        this.mType = mType;
        this.redBgId = redBgId;
    }

    public String getBookid() {
        return bookid;
    }

    public String getChapter_num() {
        return chapter_num;
    }

    public String getmType() {
        return mType;
    }

    public String getRedBgId() {
        return redBgId;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }
}
