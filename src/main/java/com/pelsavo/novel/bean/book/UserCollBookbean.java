/*
 * Pairs a user id with a book id and a shelf state, set either through the four-argument
 * constructor or field by field after the no-argument one. No equals or hashCode is defined, so
 * two instances with the same fields compare equal only when they are the same object.
 */
package com.pelsavo.novel.bean.book;

/**
 * Marks a book as held by a user (uid); shelfstate 1 is on the shelf, 0 only read.
 */
public class UserCollBookbean {
    public String _id;
    public String uid;
    public String bookId;
    public int shelfstate;

    public UserCollBookbean(String _id, String uid, String bookId, int shelfstate) {
        this._id = _id;
        this.uid = uid;
        this.bookId = bookId;
        this.shelfstate = shelfstate;
    }

    public UserCollBookbean() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getShelfstate() {
        return shelfstate;
    }

    public void setShelfstate(int shelfstate) {
        this.shelfstate = shelfstate;
    }
}
