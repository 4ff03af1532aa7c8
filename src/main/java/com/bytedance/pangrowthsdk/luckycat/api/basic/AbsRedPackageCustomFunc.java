package com.bytedance.pangrowthsdk.luckycat.api.basic;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

/**
 * 预留的接口 SDK 提供的功能不能够满足你的需求时可以实现该接口
 */
public abstract class AbsRedPackageCustomFunc {

    /**
     *
     * @param packageKey 包名
     */
    public void clickMicroAppButton(Context context, String packageKey) {

    }

    /**
     * dpSDKClickType identifies which DP entry was clicked. Its numeric value is available through
     * value().
     */
    public void clickDPButton(Context context, DpSDKClickType dpSDKClickType) {
    }

    /**
     *
     * @param schema 跳转到某个 Activity 的 schema
     * @return 是否处理该 schema，true表示该 schema 已经被你处理
     */
    public boolean openSchema(Context context, String schema) {
        // Returning true tells the caller that this schema is already handled.
        return false;
    }

    /**
     * 是否需要改变控件的信息
     *
     * @param change true 需要改变控件信息
     */
    public void updateRedPackageState(boolean change) {

    }

    /**
     * The providers default to null. Anyone calling these providers must handle a null listener or
     * callback.
     */
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        return null;
    }
    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        return null;
    }


    /**
     * 激励广告状态的回调
     */
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        // Returns null unless overridden, so no ad event callback is delivered by default.
        return null;
    }
}
