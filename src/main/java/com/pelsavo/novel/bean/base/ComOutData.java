package com.pelsavo.novel.bean.base;

import com.pelsavo.novel.bean.home.ClassTypeTagBean;

/**
 * The data of a paged answer: the page's list and, on the category screens, the filter options
 * (opt) that go with it.
 */
public class ComOutData<T> {
    public T list;
    public ClassTypeTagBean opt;

    public T getList() {
        return list;
    }

    public ClassTypeTagBean getOpt() {
        return opt;
    }
}
