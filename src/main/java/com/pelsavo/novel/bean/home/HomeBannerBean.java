/*
 * Plain holder for a banner entry: name, id, image, mip_link, an int type, an int sort and a
 * showtype that starts at 0; the accessors only read or write the fields.
 */
package com.pelsavo.novel.bean.home;

public class HomeBannerBean {


    public String name;
    public int type;
    public String mip_link;
    public String id;
    public String image;
    public int sort;

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    /**
     * Declared after its accessors, which does not matter in Java; the explicit 0 equals an int's
     * default, so showtype reads 0 until setShowtype or a direct assignment changes it.
     */
    public int showtype=0;
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMip_link() {
        return mip_link;
    }

    public void setMip_link(String mip_link) {
        this.mip_link = mip_link;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
