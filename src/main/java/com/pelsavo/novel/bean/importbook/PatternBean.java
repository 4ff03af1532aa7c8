/*
 * Holds a pattern string and a utime string, both plain text with no parsing or validation here.
 */
package com.pelsavo.novel.bean.importbook;

public class PatternBean {
    public String pattern;
    public String utime;

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
