/*
 * Groups one AuthorBean with a list of BookItemBean entries as a single result object; both fields
 * are public, so direct field access and the accessors read and write the same state.
 */
package com.pelsavo.novel.bean;

import com.pelsavo.novel.bean.book.AuthorBean;
import com.pelsavo.novel.bean.book.BookItemBean;

import java.util.ArrayList;

public class AuthorOutBean {

    public AuthorBean info;
    public ArrayList<BookItemBean> list;

    public AuthorBean getInfo() {
        return info;
    }

    public void setInfo(AuthorBean info) {
        this.info = info;
    }

    public ArrayList<BookItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<BookItemBean> list) {
        this.list = list;
    }


}
