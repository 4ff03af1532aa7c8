package com.pelsavo.novel.bean.home;

import java.io.Serializable;

/**
 * One group of the home and category screens (a ranking or a book list): its id and name, the
 * title shown on its tab and the url its books are read from.
 */
public class HomeClassTypeBean implements Serializable {

    public String id;
    public String name;
    public String title;
    public String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
