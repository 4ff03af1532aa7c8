/*
 * Serializable holder for a single tag with an id, a name, an attribution, an int is_hot and a
 * show_ord kept as text; every field is a String or an int.
 */
package com.pelsavo.novel.bean.classify;

import java.io.Serializable;

public class ClassifyItemTagBean implements Serializable{
    public String attribution;
    public String id;
    public int is_hot;
    public String name;
    /**
     * Kept as a String, so compareTo puts "10" before "9"; numeric ordering needs parsing first.
     */
    public String show_ord;

    public String getAttribution() {
        return attribution;
    }

    public String getId() {
        return id;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public String getName() {
        return name;
    }

    public String getShow_ord() {
        return show_ord;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow_ord(String show_ord) {
        this.show_ord = show_ord;
    }
}
