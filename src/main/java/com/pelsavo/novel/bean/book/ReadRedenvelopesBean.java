package com.pelsavo.novel.bean.book;

/**
 * The red envelope offered inside the reader (redbag check): who sends it, its title and button
 * text, what it gives (good_type) and whether it needs a signed-in user.
 */
public class ReadRedenvelopesBean {
    public String title;
    public String btn_tip;
    public String sender_name;
    public String sender_avatar;
    public int good_type;
    public int is_need_login;

    public String getTitle() {
        return title;
    }

    public String getBtn_tip() {
        return btn_tip;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getSender_avatar() {
        return sender_avatar;
    }

    public int getGood_type() {
        return good_type;
    }

    public int getIs_need_login() {
        return is_need_login;
    }
}
