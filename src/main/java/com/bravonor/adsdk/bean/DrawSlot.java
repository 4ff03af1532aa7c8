package com.bravonor.adsdk.bean;

/** What the host asks for: the ad zone, how many ads, and their size in px (-1 width: screen width, -2 height: from the creative). */
public class DrawSlot {
    public String adZoneId;
    public int adNum;
    public KjAdSize kjadSize;

    public DrawSlot(String adZoneId, int adNum, int width, int height) {
        this.adZoneId = adZoneId;
        this.adNum = adNum;
        this.kjadSize = new KjAdSize(width, height);
    }

    public String getAdZoneId() {
        return adZoneId;
    }

    public int getAdNum() {
        return adNum;
    }

    public KjAdSize getKjadSize() {
        return kjadSize;
    }

    public static class KjAdSize {
        public int width;
        public int height;

        public KjAdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
