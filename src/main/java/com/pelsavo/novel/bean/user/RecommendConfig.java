/*
 * Holds three strings whose getters never return null. An empty or missing value comes back as "".
 */
package com.pelsavo.novel.bean.user;

import android.text.TextUtils;

public class RecommendConfig {


    public String bookid;
    public String chapterNum;
    public String pro;

    public String getBookid() {
        // TextUtils.isEmpty is true for both null and "", so a null field also returns "". Reading
        // the public field directly skips this step and can still give null.
        if (TextUtils.isEmpty(bookid)){
            return "";
        }
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getChapterNum() {
        // Same null-to-empty rule. For example, chapterNum null returns "", and "12" returns "12".
        if (TextUtils.isEmpty(chapterNum)){
            return "";
        }
        return chapterNum;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public String getPro() {
        if (TextUtils.isEmpty(pro)){
            return "";
        }
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }
}
