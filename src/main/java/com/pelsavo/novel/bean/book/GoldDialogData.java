/*
 * Pairs a price string with an int type, both set by the constructor.
 */
package com.pelsavo.novel.bean.book;

public class GoldDialogData {
    public GoldDialogData(String price, int type) {
        this.price = price;
        this.type = type;
    }

    public String price;
    public int type=0;
}
