package com.bytedance.pangrowthsdk.luckycat.api.basic;

/**
 * 激励视频广告事件的监听
 */

public abstract class AbsExcitingAdEventCallback {

    /**
     * @param adsCodeId 广告id
     * 激励广告已经被预加载
     */
    public void onRewardVideoCached(String adsCodeId) {
    }

    /**
     * @param adsCodeId 广告id
     */
    public void onClickShowAd(String adsCodeId) {
    }

    /**
     * @param adsCodeId 广告id
     * 广告显示回调
     */
    public void onAdShow(String adsCodeId) {
    }

    /**
     * @param adsCodeId 广告id
     */
    public void onRewardVideoAdLoad(String adsCodeId) {
    }

    /**
     * @param adsCodeId 广告id
     */
    public void onAdVideoBarClick(String adsCodeId) {
    }

    /**
     * @param adsCodeId 广告id
     */
    public void onAdClose(String adsCodeId) {
    }

    /**
     * @param adsCodeId 广告id
     */
    public void onVideoComplete(String adsCodeId) {
    }

    /**
     * @param adsCodeId 广告id
     */
    public void onVideoError(String adsCodeId) {
    }

    /**
     * 奖励验证回调
     */
    public void onRewardVerify(boolean success, int amount, String reward,
                               String errorMsg) {
    }

    /**
     * @param adsCodeId 广告id
     */
    public void onSkippedVideo(String adsCodeId) {
    }

    /**
     * Every method in this class is an empty default. A subclass overrides only the ad events it
     * needs, including this general error hook.
     */
    public void onError(int code, String msg) {

    }

}
