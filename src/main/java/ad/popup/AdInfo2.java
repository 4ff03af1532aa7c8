/*
 * Holds one popup or app-center ad's display and tracking fields, filled through AdInfoBuilder.
 * AdEventReporter reads it for download events, and DownloadFloatDialog reads it for its icon and
 * to match download urls.
 */
package ad.popup;

public class AdInfo2 {
    /**
     * Source codes compared by reportAdEvent to pick the position label and to decide whether ids
     * are sent.
     */
    public static int POSITION_APP_CENTER = 1;
    public static int POSITION_MY_AD = 2;
    /**
     * Expected to be one of the two constants above; any other value makes download events carry
     * no position or ids.
     */
    public int position;//此广告的来源，由哪里发起
    public String advertiserId;
    public String appName;
    public String iconUrl;
    public String contentId;
    public String jumpType;
    /**
     * Also acts as the download key: DownloadFloatDialog only applies progress whose url equals
     * this value.
     */
    public String jumpUrl;
    public String planId;
    /**
     * Sent as pkg on download progress and install events.
     */
    public String packageName;
    public String adId;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getPosition() {
        return position;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * 广告信息构造器
     */
    public static class AdInfoBuilder {
        /**
         * Created once in the constructor. Every setter writes into it and build returns this same
         * instance, so calling build twice hands out one shared object.
         */
        public AdInfo2 info;


        public AdInfoBuilder() {
            info = new AdInfo2();
        }

        /**
         * Sets the six display fields in one call; ids come from setIds. Fields never set stay
         * null, and position stays 0.
         */
        public AdInfoBuilder setBaseInfo(int position, String jumpType, String appName,String packageName, String jumpUrl,String iconUrl) {
            info.setPosition(position);
            info.setJumpType(jumpType);
            info.setAppName(appName);
            info.setPackageName(packageName);
            info.setJumpUrl(jumpUrl);
            info.setIconUrl(iconUrl);
            return this;
        }
        /**
         * The adIds argument is stored as the single adId field.
         */
        public AdInfoBuilder setIds(String adIds, String advertiserId, String planId, String contentId) {
            info.setAdId(adIds);
            info.setAdvertiserId(advertiserId);
            info.setPlanId(planId);
            info.setContentId(contentId);
            return this;
        }



        public AdInfo2 build() {
            return info;
        }

    }
}
