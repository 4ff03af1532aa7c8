/*
 * Serializable category group read through Gson: icon_url is mapped onto iconUrl, the other keys
 * match the field names, and list holds the group's ClassifyListBean entries, while isChoose keeps
 * the selection state on the object itself.
 */
package com.pelsavo.novel.bean.classify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassifyTypeBean implements Serializable {
    /**
     * Starts false, so a group reads as unchosen until setChoose changes it.
     */
    public boolean isChoose=false;
    @SerializedName(value = "icon_url")
    public  String iconUrl;
    public ArrayList<ClassifyListBean> list;
    public String name;
    public String url;
    public String getIconUrl() {
        return iconUrl;
    }

    public ArrayList<ClassifyListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The accessor pair is isChoose/setChoose, the JavaBeans is-prefix form, not getIsChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }



    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setList(ArrayList<ClassifyListBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
