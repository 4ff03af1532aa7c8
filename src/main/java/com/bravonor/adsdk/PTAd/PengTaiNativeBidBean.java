/*
 * Holds one entry of the response's bid list as Gson fills it. The creative arrives as the JSON
 * string adm and is turned into a PengTaiNativeAdmBean by getAdmBean. After ParamBuilder.formatId,
 * crid identifies the creative in show and click reports, and bundle goes into the download
 * FileInfo.
 */
package com.bravonor.adsdk.PTAd;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class PengTaiNativeBidBean implements Serializable {

    public String id;
    public String impid;
    public String crid;
    public String adm;
    public String adid;
    public String bundle;
    /**
     * An int, so Gson leaves it 0 when the key is absent.
     */
    public int price;
    public PengTaiNativeAdmBean admBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImpid() {
        return impid;
    }

    public void setImpid(String impid) {
        this.impid = impid;
    }

    public String getCrid() {
        return crid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public String getAdm() {
        return adm;
    }

    public void setAdm(String adm) {
        this.adm = adm;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Parses adm on every call and stores the result in admBean, replacing anything set through
     * setAdmBean; an empty or null adm returns null and leaves the field untouched.
     */
    public PengTaiNativeAdmBean getAdmBean() {
        if (TextUtils.isEmpty(getAdm())) return null;
        admBean = new Gson().fromJson(getAdm(), PengTaiNativeAdmBean.class);
        return admBean;
    }

    public void setAdmBean(PengTaiNativeAdmBean admBean) {
        this.admBean = admBean;
    }
}
