package com.bytedance.pangrowthsdk.luckycat.api.basic;

/**
 * GameSDK 相关服务
 */
public interface IGameService {

    /**
     * 激励广告状态的回调
     */
    public AbsExcitingAdEventCallback getPanagrowthAdVideoEventCallback();
}
