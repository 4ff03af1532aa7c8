/*
 * Holds five filter option lists, sort, status, words, chapter_count and tag_opt, all of the
 * ClasstypeSelectItemBean type, so one item type and its isSelectTag flag serve every filter; each
 * list has only a getter and a setter.
 */
package com.pelsavo.novel.bean.home;

import java.util.ArrayList;

public class ClassTypeTagBean {

    /**
     * Any of these lists stays null if never set, so callers that iterate one need a null check.
     */
    public ArrayList<ClasstypeSelectItemBean> sort;
    public ArrayList<ClasstypeSelectItemBean> status;
    public ArrayList<ClasstypeSelectItemBean> words;
    /**
     * The snake-case field names carry into the accessors, as getChapter_count and getTag_opt.
     */
    public ArrayList<ClasstypeSelectItemBean> chapter_count;
    public ArrayList<ClasstypeSelectItemBean> tag_opt;

    public ArrayList<ClasstypeSelectItemBean> getSort() {
        return sort;
    }

    public void setSort(ArrayList<ClasstypeSelectItemBean> sort) {
        this.sort = sort;
    }

    public ArrayList<ClasstypeSelectItemBean> getStatus() {
        return status;
    }

    public void setStatus(ArrayList<ClasstypeSelectItemBean> status) {
        this.status = status;
    }

    public ArrayList<ClasstypeSelectItemBean> getWords() {
        return words;
    }

    public void setWords(ArrayList<ClasstypeSelectItemBean> words) {
        this.words = words;
    }

    public ArrayList<ClasstypeSelectItemBean> getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(ArrayList<ClasstypeSelectItemBean> chapter_count) {
        this.chapter_count = chapter_count;
    }

    public ArrayList<ClasstypeSelectItemBean> getTag_opt() {
        return tag_opt;
    }

    public void setTag_opt(ArrayList<ClasstypeSelectItemBean> tag_opt) {
        this.tag_opt = tag_opt;
    }

}
