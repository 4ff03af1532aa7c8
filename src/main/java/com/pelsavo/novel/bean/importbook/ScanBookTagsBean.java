package com.pelsavo.novel.bean.importbook;

/**
 * One tag of the import help: its label (name) and the page it opens (url).
 */
public class ScanBookTagsBean {
    public String name;
    public String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
