/*
 * Wraps the host's red-package functions in the SDK's own subclass. Each override passes its
 * arguments straight to the wrapped object and returns its answer unchanged, so the wrapper adds
 * no behaviour of its own beyond those overrides.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

/**
 * Hands every red-package function on to the host's functions.
 */
public class CatFunctionWrapper extends AbsRedPackageCustomFunc {
    /**
     * The wrapped functions. The constructor does not check for null, so a null here makes each
     * forwarded call throw NullPointerException.
     */
    public final AbsRedPackageCustomFunc func;

    public CatFunctionWrapper(AbsRedPackageCustomFunc func) {
        this.func = func;
    }

    @Override
    public void clickMicroAppButton(Context context, String packageKey) {
        func.clickMicroAppButton(context, packageKey);
    }

    @Override
    public void clickDPButton(Context context, DpSDKClickType dpSDKClickType) {
        func.clickDPButton(context, dpSDKClickType);
    }

    @Override
    public boolean openSchema(Context context, String schema) {
        // Whether a schema counts as opened is decided by the host's function alone.
        return func.openSchema(context, schema);
    }

    @Override
    public void updateRedPackageState(boolean change) {
        func.updateRedPackageState(change);
    }

    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        // The listener providers hand back whatever the host returns, null included; the wrapper
        // adds no default.
        return func.pendantClickListenerProvider();
    }

    @Override
    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        return func.pendantDefaultClickListenerProvider();
    }

    @Override
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        return func.excitingAdEventCallbackProvider();
    }
}
