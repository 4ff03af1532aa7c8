/*
 * Holds one style's values exactly as they were read. Every field except bgtag is a string, and
 * nothing here parses or checks them, so callers turn the colour strings and art names into
 * colours and resources themselves.
 */
package com.pelsavo.novel.bean.book;

/**
 * One reading page style from assets/pagestyle.json: colours as "#rrggbb" strings, art as
 * mipmap/drawable names.
 */
public class PageStyleBean {
    /**
     * Every field is public and has only a getter, so a style is changed by writing its field
     * directly.
     */
    public String name;
    public String fontcolor;
    public String bgcolor;
    public String bgcolor2;
    public String othercolor;
    public String goldbarcolor1;
    public String goldbarcolor2;
    public String bookdeatialfontcolor;
    public String linecolor;
    public String goldicon;
    public String togbg;
    public String buttombg;
    public String bookdeatialbackIv;
    public String readYuanshape;
    /**
     * The only integer field. It stays 0 unless a value is written to it.
     */
    public int bgtag;

    public String getName() {
        return name;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getBgcolor2() {
        return bgcolor2;
    }

    public String getOthercolor() {
        return othercolor;
    }

    public String getGoldbarcolor1() {
        return goldbarcolor1;
    }

    public String getGoldbarcolor2() {
        return goldbarcolor2;
    }

    public String getBookdeatialfontcolor() {
        return bookdeatialfontcolor;
    }

    public String getLinecolor() {
        return linecolor;
    }

    public String getGoldicon() {
        return goldicon;
    }

    public String getTogbg() {
        return togbg;
    }

    public String getButtombg() {
        return buttombg;
    }

    public String getBookdeatialbackIv() {
        return bookdeatialbackIv;
    }

    public String getReadYuanshape() {
        return readYuanshape;
    }

    public int getBgtag() {
        return bgtag;
    }
}
