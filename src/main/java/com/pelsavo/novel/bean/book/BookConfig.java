/*
 * Describes one configuration record with a type, ad and general positions, popup and message ids,
 * a gold amount with a task time, and a book id, assembled through the nested Builder. The Builder
 * creates a single BookConfig when constructed, each chained setter writes into it and returns the
 * same Builder, and build() returns that very instance rather than a copy. Calls on the Builder
 * after build() therefore still change the returned config. Every field is a String or an int, so
 * the whole object goes through Java serialization.
 */
package com.pelsavo.novel.bean.book;

import androidx.annotation.Keep;

import java.io.Serializable;

public class BookConfig implements Serializable {

    public int type;
    public String adPosition;
    public int popupId;
    public int msgId;
    public String position;
    public String gold;
    public String tasktime;
    public String bookId;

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

        public BookConfig conf;

        public Builder() {
            conf = new BookConfig();
        }

        /**
         * This writes to adPosition, which is kept separate from the field setPosition writes.
         */
        public Builder setAdPosition(String position) {
            conf.setAdPosition(position);
            return this;
        }

        public Builder setBookId(String bookId) {
            conf.setBookId(bookId);
            return this;
        }

        /**
         * Sets tasktime and gold in one call, in that parameter order; passing them swapped stores
         * each value in the other field.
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
         * stMsgId is the only Builder method whose name differs from the setter it forwards to,
         * setMsgId.
         */
        public Builder stMsgId(int msgId) {
            conf.setMsgId(msgId);
            return this;
        }

        public BookConfig build() {
            return conf;
        }
    }
}
