package com.pelsavo.novel.bean.user;

/**
 * The unread notice count the notify server answers.
 */
public class NoticeBean {
    public int cnt;

    public int getCnt() {
        return cnt;
    }
}
