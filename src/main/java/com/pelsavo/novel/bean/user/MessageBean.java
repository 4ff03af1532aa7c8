/*
 * Holds one message: id, send time, sender, content and an int read flag. The accessors pass
 * values through unchanged.
 */
package com.pelsavo.novel.bean.user;

public class MessageBean {
    /**
     * The id and send_time are Strings, so this class does no numeric or date handling of them.
     */
    public String id;
    public String send_time;
    public String sender;
    public String content;
    /**
     * An int rather than a boolean. It starts at 0 and keeps any value sent, with no check
     * limiting it to 0 and 1.
     */
    public int is_read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
