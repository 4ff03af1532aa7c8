/*
 * Carries the amount a reward dialog shows, kept as a string, together with the currency code
 * passed to the constructor.
 */
package com.renlemex.dialog.bean;

import androidx.annotation.Keep;

@Keep
public class RewardDialogData {
    public int type;
    public String price;

    /**
     *
     * @param type  1：书币   2：元宝
     */
    public RewardDialogData(String price,int type){
        this.price =price;
        this.type = type;
    }


}
