package com.pelsavo.novel.bean.book;

import java.util.ArrayList;

/**
 * One page of a book's catalogue from the server (chapterdir): its chapters, and is_last_page 1
 * on the last page.
 */
public class PageOutBean {
    public ArrayList<BookChapterBean> list;
    public int is_last_page;

    public ArrayList<BookChapterBean> getList() {
        return list;
    }

    public int getIs_last_page() {
        return is_last_page;
    }
}
