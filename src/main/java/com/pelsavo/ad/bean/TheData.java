/*
 * Plain holder pairing an event name with its data string.
 */
package com.pelsavo.ad.bean;

import androidx.annotation.Keep;

@Keep
public class TheData {
    public String event;
    public String data;
    public TheData(String event,String data){
        this.event = event;
        this.data = data;
    }
}
