/*
 * Holds one downloadable chapter entry: download progress and state, a duration, size text, a name
 * and the list of ListenAudioBean items it groups. Every field is public, so the getters and
 * setters are only one way to reach the data.
 */
package com.pelsavo.novel.bean.book.listen;

import java.util.ArrayList;

public class DownListChatperBean {
    public int downPross;
    /**
     * Starts at 0; this class gives no meaning to any particular state value.
     */
    public int downstate = 0;
    public int longtime;
    public String size;
    public String name;
    /**
     * Starts as an empty list rather than null. setListenAudioBeans stores the given reference as
     * it is, so the caller's list becomes shared and a null argument makes the getter return null.
     */
    public ArrayList<ListenAudioBean> listenAudioBeans = new ArrayList<ListenAudioBean>();

    public int getDownPross() {
        return downPross;
    }

    public int getDownstate() {
        return downstate;
    }

    public ArrayList<ListenAudioBean> getListenAudioBeans() {
        return listenAudioBeans;
    }

    public int getLongtime() {
        return longtime;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public void setDownPross(int downPross) {
        this.downPross = downPross;
    }

    public void setDownstate(int downstate) {
        this.downstate = downstate;
    }

    public void setListenAudioBeans(ArrayList<ListenAudioBean> listenAudioBeans) {
        this.listenAudioBeans = listenAudioBeans;
    }

    public void setLongtime(int longtime) {
        this.longtime = longtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
