/*
 * Pairs an event marker with a data string, both stored as given.
 */
package com.renlemex.ad.bean;

import androidx.annotation.Keep;

@Keep
public class TheData {
    /**
     * 事件标示
     * */
    public String event;
    /**
     * 传递的数据
     * */
    public String data;

    public TheData(String event, String data) {
        this.event = event;
        this.data = data;
    }

}
