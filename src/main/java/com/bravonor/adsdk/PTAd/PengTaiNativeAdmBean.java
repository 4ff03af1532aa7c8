/*
 * Holds the creative that Gson parses from a bid's adm JSON string, with nested classes mirroring
 * its objects. These cover a link with url, fallback and click trackers, a list of assets carrying
 * an image or a title, impression trackers, and extra download and install tracker lists. Every
 * class here is Serializable, so the creative can be serialized along with PengTaiNativeBidBean,
 * which keeps it in a field. PengTaiNativeAd reads only imptrackers, link.clicktrackers and
 * link.fallback.
 */
package com.bravonor.adsdk.PTAd;

import java.io.Serializable;
import java.util.List;

public class PengTaiNativeAdmBean implements Serializable {

    /**
     * Object under the JSON key "ext" with download and install tracker lists; PengTaiNativeAd
     * does not read it.
     */
    public ExtBean ext;
    /**
     * May be absent, so PengTaiNativeAd checks it for null before reading click trackers or the
     * fallback address.
     */
    public LinkBean link;
    public List<AssetsBean> assets;
    /**
     * PengTaiNativeAd posts these on exposure, and only when the list is non-null and non-empty.
     */
    public List<String> imptrackers;

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public LinkBean getLink() {
        return link;
    }

    public void setLink(LinkBean link) {
        this.link = link;
    }

    public List<AssetsBean> getAssets() {
        return assets;
    }

    public void setAssets(List<AssetsBean> assets) {
        this.assets = assets;
    }

    public List<String> getImptrackers() {
        return imptrackers;
    }

    public void setImptrackers(List<String> imptrackers) {
        this.imptrackers = imptrackers;
    }

    public static class ExtBean implements Serializable{
        public List<String> downloadtrackers;
        public List<String> installtrackers;

        public List<String> getDownloadtrackers() {
            return downloadtrackers;
        }

        public void setDownloadtrackers(List<String> downloadtrackers) {
            this.downloadtrackers = downloadtrackers;
        }

        public List<String> getInstalltrackers() {
            return installtrackers;
        }

        public void setInstalltrackers(List<String> installtrackers) {
            this.installtrackers = installtrackers;
        }
    }

    public static class LinkBean implements Serializable{
        public ExtBeanX ext;
        /**
         * When this is non-empty, PengTaiNativeAd passes it to download.down on a click.
         */
        public String fallback;
        public String url;
        public List<String> clicktrackers;

        public ExtBeanX getExt() {
            return ext;
        }

        public void setExt(ExtBeanX ext) {
            this.ext = ext;
        }

        public String getFallback() {
            return fallback;
        }

        public void setFallback(String fallback) {
            this.fallback = fallback;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<String> getClicktrackers() {
            return clicktrackers;
        }

        public void setClicktrackers(List<String> clicktrackers) {
            this.clicktrackers = clicktrackers;
        }

        /**
         * Distinct from the top-level ExtBean: this one sits inside link and carries only
         * versioncode, kept as a string.
         */
        public static class ExtBeanX implements Serializable{

            public String versioncode;

            public String getVersioncode() {
                return versioncode;
            }

            public void setVersioncode(String versioncode) {
                this.versioncode = versioncode;
            }
        }
    }

    /**
     * img and title are both nullable objects, while id and required are ints, so a JSON key that
     * is missing leaves them 0.
     */
    public static class AssetsBean implements Serializable {

        public ImgBean img;
        public int id;
        public int required;
        public TitleBean title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ImgBean getImg() {
            return img;
        }

        public void setImg(ImgBean img) {
            this.img = img;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public TitleBean getTitle() {
            return title;
        }

        public void setTitle(TitleBean title) {
            this.title = title;
        }

        public static class ImgBean implements Serializable {

            /**
             * Width and height are ints and read 0 when the JSON omits them.
             */
            public int h;
            public String url;
            public int w;

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }
        }

        public static class TitleBean implements Serializable {

            public String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
