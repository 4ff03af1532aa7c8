/*
 * Wraps a single ChannelTagBean holding two string lists, attr_1 and attr_2. Both nested classes
 * are non-static inner classes, so creating one in code needs an enclosing instance, as in
 * outer.new ChannelTagBean().
 */
package com.pelsavo.novel.bean.home;

import java.util.ArrayList;

public class HomeChannelTagBean {
    public ChannelTagBean tag;

    public ChannelTagBean getTag() {
        return tag;
    }

    public void setTag(ChannelTagBean tag) {
        this.tag = tag;
    }

    public class ChannelTagBean{
        public ArrayList<String>attr_1;
        public ArrayList<String>attr_2;

        public ArrayList<String> getAttr_1() {
            return attr_1;
        }

        public ArrayList<String> getAttr_2() {
            return attr_2;
        }

        public void setAttr_1(ArrayList<String> attr_1) {
            this.attr_1 = attr_1;
        }

        public void setAttr_2(ArrayList<String> attr_2) {
            this.attr_2 = attr_2;
        }
    }

    /**
     * Has public key and val fields but no accessors, and nothing in this class refers to it.
     */
    public class MyChannelBean{
        public String key;
        public String val;
    }
}
