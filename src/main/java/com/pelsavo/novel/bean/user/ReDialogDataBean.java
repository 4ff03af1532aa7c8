/*
 * Holds the content of one dialog: login flag and remind times, images, button text and style,
 * linked book details, a link or route target, and a popup_type. The accessors pass values
 * through, and the array getter returns the stored array.
 */
package com.pelsavo.novel.bean.user;

import com.google.gson.annotations.SerializedName;

public class ReDialogDataBean {

    /**
     * A long array read from "login_remind_time". It is null if the key is absent.
     */
    public long[] login_remind_time;
    /**
     * Read from "is_login". It is an int, so any non-boolean value is kept as sent.
     */
    @SerializedName("is_login")
    public int isLogin;
    public int id;
    public String img;

    /**
     * The image, copy and button fields are all strings that stay null when absent. Even btn_color
     * is kept as text and not turned into a color value here.
     */
    public String welfare_img;
    public String remind_copy;
    public String remind_img;
    public String btn_copy;
    public String btn_style;
    public String btn_color;

    /**
     * book_id is an int here. RecommendConfig in this package keeps its book id as a String.
     */
    public int book_id;
    public String link_url;
    /**
     * task_id is a String, while id and book_id are ints.
     */
    public String task_id;
    public String author;
    public String book_name;

    /**
     * 小说简介
     */
    public String intro;
    /**
     * 小说封面
     */
    public String book_cover;

    /**
     * A single int, while ReDialogConfigDataBean reads the same key "popup_type" into an int
     * array.
     */
    public int popup_type;
    /**
     * 路由地址
     */
    public String route;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }


    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }


    /**
     * Returns the stored array, not a copy.
     */
    public long[] getLogin_remind_time() {
        return login_remind_time;
    }

    public void setLogin_remind_time(long[] login_remind_time) {
        this.login_remind_time = login_remind_time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_cover() {
        return book_cover;
    }

    public void setBook_cover(String book_cover) {
        this.book_cover = book_cover;
    }

    public String getWelfare_img() {
        return welfare_img;
    }

    public void setWelfare_img(String welfare_img) {
        this.welfare_img = welfare_img;
    }

    public String getRemind_copy() {
        return remind_copy;
    }

    public void setRemind_copy(String remind_copy) {
        this.remind_copy = remind_copy;
    }

    public String getRemind_img() {
        return remind_img;
    }

    public void setRemind_img(String remind_img) {
        this.remind_img = remind_img;
    }

    public String getBtn_copy() {
        return btn_copy;
    }

    public void setBtn_copy(String btn_copy) {
        this.btn_copy = btn_copy;
    }

    public String getBtn_style() {
        return btn_style;
    }

    public void setBtn_style(String btn_style) {
        this.btn_style = btn_style;
    }

    public String getBtn_color() {
        return btn_color;
    }

    public void setBtn_color(String btn_color) {
        this.btn_color = btn_color;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPopup_type() {
        return popup_type;
    }

    public void setPopup_type(int popup_type) {
        this.popup_type = popup_type;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }
}
