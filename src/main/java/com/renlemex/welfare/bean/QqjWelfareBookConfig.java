/*
 * Carries the settings for a welfare book: type, book id, popup id, position, ad position, task
 * time, gold and message id. It is Serializable, so a whole instance can go into an Intent extra
 * or Bundle. Callers fill it either through its plain setters or through the nested Builder, which
 * writes each value straight into one instance made when the Builder is created.
 */
package com.renlemex.welfare.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

public class QqjWelfareBookConfig implements Serializable{

    public int type;
    public String bookId;
    public int popupId;
    public String position;
    public String adPosition;

    /**
     * tasktime and gold are kept as strings, so any number parsing is left to whoever reads them.
     */
    public String tasktime;
    public String gold;
    public int    msgId;

    public String getAdPosition() {
        return adPosition;
    }

    public String getBookId() {
        return bookId;
    }

    public String getGold() {
        return gold;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getPopupId() {
        return popupId;
    }

    public String getPosition() {
        return position;
    }

    public String getTasktime() {
        return tasktime;
    }

    public int getType() {
        return type;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setPopupId(int popupId) {
        this.popupId = popupId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTasktime(String tasktime) {
        this.tasktime = tasktime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Keep
    public static class Builder {
        /**
         * build() returns this same instance rather than a copy, so any setter called on the
         * Builder afterwards also changes the already built config.
         */
        public QqjWelfareBookConfig conf;

        public Builder() {
            conf = new QqjWelfareBookConfig();
        }

        public QqjWelfareBookConfig build() {
            return conf;
        }

        public Builder setAdPosition(String adPosition) {
            conf.setAdPosition(adPosition);
            return this;
        }

        public Builder setBookId(String bookId) {
            conf.setBookId(bookId);
            return this;
        }

        /**
         * Sets tasktime and gold in a single call; neither has a setter of its own on the Builder.
         */
        public Builder setBoutique(String tasktime, String gold) {
            conf.setTasktime(tasktime);
            conf.setGold(gold);
            return this;
        }

        public Builder setPopupId(int popupId) {
            conf.setPopupId(popupId);
            return this;
        }

        public Builder setPosition(String position) {
            conf.setPosition(position);
            return this;
        }

        public Builder setType(int type) {
            conf.setType(type);
            return this;
        }

        /**
         * This is the Builder's only way to set msgId.
         */
        public Builder stMsgId(int msgId) {
            conf.setMsgId(msgId);
            return this;
        }

    }
}
