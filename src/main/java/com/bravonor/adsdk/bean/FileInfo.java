/*
 * Describes one app download and travels to DownloadService as a Serializable intent extra, so
 * every non-transient field type has to be serializable for the intent to carry it. The
 * constructor fills the download fields. The three ad fields are filled afterwards, if at all, and
 * keep the ad the download came from together with the file.
 */
package com.bravonor.adsdk.bean;

import com.bravonor.adsdk.PTAd.PengTaiNativeBidBean;

import java.io.Serializable;

/** One app download: where from, under which name, and the ad it came from for its reports. */
public class FileInfo implements Serializable {
    public int id;
    public String url;
    /**
     * DownloadService saves the file as fileName + ".apk" in its bravonor directory, so two
     * downloads with the same fileName write to one file.
     */
    public String fileName;
    public long length;
    public long finished;
    public String packageName;
    public AdKjApiData.AdKjApiItemData adKjApiItemData;
    public AdJhDataBean adJhDataBean;
    /**
     * Only this ad field has a setter; the other two are assigned directly.
     */
    public PengTaiNativeBidBean pengTaiNative;

    public FileInfo(int id, String url, String fileName, long length, long finished, String packageName) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.length = length;
        this.finished = finished;
        this.packageName = packageName;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public AdKjApiData.AdKjApiItemData getAdKjApiItemData() {
        return adKjApiItemData;
    }

    public AdJhDataBean getAdJhDataBean() {
        return adJhDataBean;
    }

    public PengTaiNativeBidBean getPengTaiNative() {
        return pengTaiNative;
    }

    public void setPengTaiNativeBid(PengTaiNativeBidBean bid) {
        this.pengTaiNative = bid;
    }
}
