package com.bytedance.pangrowthsdk.luckycat.api.basic;

/**
 * dp 相关服务
 */
public interface IDPService {


    /**
     * 激励广告状态的回调
     */
    public AbsExcitingAdEventCallback getPanagrowthAdVideoEventCallback();
}
