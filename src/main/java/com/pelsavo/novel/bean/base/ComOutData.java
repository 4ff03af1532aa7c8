package com.pelsavo.novel.bean.base;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.ClassTypeTagBean;

import java.util.ArrayList;

/**
 * The data of a paged answer: the page's list and, on the category screens, the filter options
 * (opt) that go with it. Its lists are always books: the field is declared as a book list so that
 * Gson reads books even where the code names ComOutData raw (a type variable would give it maps).
 */
public class ComOutData<T extends ArrayList<BookItemBean>> {
    public ArrayList<BookItemBean> list;
    public ClassTypeTagBean opt;

    @SuppressWarnings("unchecked")
    public T getList() {
        return (T) list;
    }

    public ClassTypeTagBean getOpt() {
        return opt;
    }
}
