/*
 * Reports whether each optional SDK is bundled by trying to load one marker class for it by name.
 * Each getter passes its own static field to checkIncludeSDK and stores the answer back, so the
 * first call fixes the result and later calls return it without probing. The fields are public and
 * mutable, and setting one back to NONE makes the next getter call probe again.
 */
package com.bytedance.pangrowthsdk.base;

public class SDKIncludeUtils {
    public static SDKIncludeStatus pangrowthDPStatus = SDKIncludeStatus.NONE;
    public static SDKIncludeStatus pangrowthGameStatus = SDKIncludeStatus.NONE;
    public static SDKIncludeStatus partnerGameStatus = SDKIncludeStatus.NONE;
    public static SDKIncludeStatus partnerLuckycatSDKStatus = SDKIncludeStatus.NONE;
    public static SDKIncludeStatus partnerLiveStatus = SDKIncludeStatus.NONE;
    public static SDKIncludeStatus applogStatus = SDKIncludeStatus.NONE;
    public static SDKIncludeStatus redPackageStatus = SDKIncludeStatus.NONE;

    /**
     * Only probes when the passed status is NONE, and an INCLUDE or EXCLUDE status comes back
     * unchanged. Class.forName also initializes the loaded class, so its static initializers run
     * on the first successful probe.
     */
    public static SDKIncludeStatus checkIncludeSDK(SDKIncludeStatus originalStatus, String testClassName) {
        if (originalStatus == SDKIncludeStatus.NONE) {
            try {
                Class.forName(testClassName);
                originalStatus = SDKIncludeStatus.INCLUDE_STATUS;
            } catch (ClassNotFoundException e) {
                originalStatus = SDKIncludeStatus.EXCLUDE_STATUS;
            }
        }
        return originalStatus;
    }

    public static SDKIncludeStatus getApplogStatus() {
        applogStatus = checkIncludeSDK(applogStatus, "com.bytedance.applog.AppLog");
        return applogStatus;
    }

    public static SDKIncludeStatus getDPSDKStatus() {
        pangrowthDPStatus = checkIncludeSDK(pangrowthDPStatus, "com.bytedance.sdk.dp.DPSdk");
        return pangrowthDPStatus;
    }

    public static SDKIncludeStatus getLiveStatus() {
        partnerLiveStatus = checkIncludeSDK(partnerLiveStatus, "com.bytedance.android.openlive.Live");
        return partnerLiveStatus;
    }

    public static SDKIncludeStatus getPangrowthGameSDKStatus() {
        pangrowthGameStatus = checkIncludeSDK(pangrowthGameStatus, "com.bytedance.pangolin.game.PangrowthGameSDK");
        return pangrowthGameStatus;
    }

    /**
     * 该方法已过期
     */
    @Deprecated
    public static SDKIncludeStatus getPartnerGameStatus() {
        // Probes the same marker class as getPangrowthGameSDKStatus but caches into its own field,
        // so the two results are stored separately.
        partnerGameStatus = checkIncludeSDK(partnerGameStatus, "com.bytedance.pangolin.game.PangrowthGameSDK");
        return partnerGameStatus;
    }

    public static SDKIncludeStatus getPartnerLuckycatStatus() {
        partnerLuckycatSDKStatus = checkIncludeSDK(partnerLuckycatSDKStatus, "com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK");
        return partnerLuckycatSDKStatus;
    }

    public static SDKIncludeStatus getRedPackageStatus() {
        redPackageStatus = checkIncludeSDK(redPackageStatus, "com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK");
        return redPackageStatus;
    }

}
