/*
 * Holds a response made of a code, a message and a list of AdResponse items; the list starts as an
 * empty ArrayList, and getBeanList hands back that same list, not a copy.
 */
package com.bravonor.adsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class AdData {
    public String code;
    public String msg;
    public List<AdResponse> adData = new ArrayList<>();

   public List<AdResponse> getBeanList() {
       return adData;
   }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setBeanList(List<AdResponse> bean) {
       this.adData = bean;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
