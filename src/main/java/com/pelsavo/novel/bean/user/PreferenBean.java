/*
 * Pairs two strings, attribution and tags. Tags is a single string, so splitting any list inside
 * it is left to the caller.
 */
package com.pelsavo.novel.bean.user;

public class PreferenBean {
    public String attribution;
    public String tags;

    public String getAttribution() {
        return attribution;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
