/*
 * Holds the book, chapter, red-envelope type and background ID that a red-envelope display needs.
 * readTime is not set by the constructor and stays null until it is assigned.
 */
package com.renlemex.dialog.bean;

import androidx.annotation.Keep;

@Keep
public class RedEnvelopesConfig {
    public String bookId;
    public String chapter_num;
    public String mType;
    public String redBgId;
    public String readTime;

    /**
     * @param mType       1：听书/阅读  2：气泡红包
     * @param redBgId     红包背景ID
     */
    public RedEnvelopesConfig(String bookId, String chapter_num, String mType, String redBgId) {
        this.bookId = bookId;
        this.chapter_num = chapter_num;
        this.mType = mType;
        this.redBgId = redBgId;
    }
}
