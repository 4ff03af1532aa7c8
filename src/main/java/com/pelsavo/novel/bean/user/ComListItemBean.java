/*
 * Plain data holder for one list entry: an int imageid, text in name, des and msg, and three int
 * settings, with public fields also reachable through matching getters and setters.
 */
package com.pelsavo.novel.bean.user;

public class ComListItemBean {
    public int imageid;

    public String name;

    public String des;

    public String msg;

    /**
     * redType, msgType and lineHeight start at 0 unless set, and imageid also starts at 0 by
     * Java's default, so an unset entry reads as all zeros.
     */
    public int redType = 0;

    public int msgType = 0;

    public int lineHeight = 0;

    public String getDes() {
        return this.des;
    }

    public int getImageid() {
        return this.imageid;
    }

    public int getLineHeight() {
        return this.lineHeight;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public String getName() {
        return this.name;
    }

    public int getRedType() {
        return this.redType;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedType(int redType) {
        this.redType = redType;
    }
}
