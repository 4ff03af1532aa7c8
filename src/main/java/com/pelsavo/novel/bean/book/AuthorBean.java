/*
 * A plain holder for four profile values, with a full constructor, an empty one, and a getter and
 * setter for each value. total is kept as a string, not a number.
 */
package com.pelsavo.novel.bean.book;

/**
 * An author's profile as the author page shows it: name, avatar, description and number of works.
 */
public class AuthorBean {
    public String author;
    public String avatar;
    public String desc;
    public String total;

    public AuthorBean(String author, String avatar, String desc, String total) {
        this.author = author;
        this.avatar = avatar;
        this.desc = desc;
        this.total = total;
    }

    /**
     * This constructor leaves every field null until the setters fill them, so callers must allow
     * for null values.
     */
    public AuthorBean() {
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
