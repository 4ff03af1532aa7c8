package com.pelsavo.novel.bean.classify;

import java.io.Serializable;

/**
 * One cell of a category grid: its cover and background images, its tag (the category's name)
 * and the small label over it ("热门" for hot ones).
 */
public class ClassifyListBean implements Serializable {

    public String cover;
    public String tag;
    public String bg_img;
    public String miniIcon;

    public String getCover() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getMiniIcon() {
        return miniIcon;
    }
}
