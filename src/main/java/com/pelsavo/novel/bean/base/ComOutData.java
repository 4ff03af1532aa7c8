package com.pelsavo.novel.bean.base;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.ClassTypeTagBean;

import java.util.ArrayList;

/**
 * The data of a paged answer: the page's list and, on the category screens, the filter options
 * (opt) that go with it. Its lists are always books, so code that holds it raw still reads them
 * as book lists.
 */
public class ComOutData<T extends ArrayList<BookItemBean>> {
    public T list;
    public ClassTypeTagBean opt;

    public T getList() {
        return list;
    }

    public ClassTypeTagBean getOpt() {
        return opt;
    }
}
