package com.bytedance.pangrowthsdk.luckycat.api.basic;

/**
 * 头条小说 相关服务
 */
public interface INovelService {

    /**
     * 激励广告状态的回调
     */
    public AbsExcitingAdEventCallback getPanagrowthAdVideoEventCallback();
}
