/*
 * Wraps an optional AbsRedPackageFunc and an exciting-ad callback behind the
 * AbsRedPackageCustomFunc hooks. Button clicks and state updates run the base behaviour first and
 * then forward to the wrapped func when one is present. openSchema and the pendant click listener
 * go to the wrapped func in place of the base when it is present. The default pendant listener is
 * created lazily and then reused, and the ad callback is returned exactly as given, possibly null.
 */
package com.bytedance.pangrowthsdk;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowth.dpsdk.DpDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

public class RedPackageFuncAdapter extends AbsRedPackageCustomFunc {

    /**
     * Stays null until the first request, which creates it.
     */
    public DpDefaultPendantClickListener defaultPendantListener;
    public AbsRedPackageFunc redPackageFunc;
    public AbsExcitingAdEventCallback excitingAdCallback;

    /**
     * Either argument may be null; each method checks the wrapped func before using it.
     */
    public RedPackageFuncAdapter(final AbsRedPackageFunc activityFunc,
                                 final AbsExcitingAdEventCallback adCallback) {
        redPackageFunc = activityFunc;
        excitingAdCallback = adCallback;
    }

    @Override
    public void clickDPButton(Context context, DpSDKClickType type) {
        // The base implementation always runs first; the wrapped func only adds to it.
        super.clickDPButton(context, type);
        Logger.d("funcAdapter", "clickDPButton?" + (redPackageFunc != null));
        if (redPackageFunc != null) {
            redPackageFunc.clickDPButton(context, type);
        }
    }

    @Override
    public void clickMicroAppButton(Context context, String schema) {
        super.clickMicroAppButton(context, schema);
        Logger.d("funcAdapter", "clickMicroAppButton?" + (redPackageFunc != null) + " schema:" + schema);
        if (redPackageFunc != null) {
            redPackageFunc.clickMicroAppButton(context, schema);
        }
    }

    @Override
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        Logger.d("funcAdapter", "mAdCallback?" + (excitingAdCallback != null));
        // Returned as given, so callers receive null when no callback was supplied.
        return excitingAdCallback;
    }

    @Override
    public boolean openSchema(Context context, String schema) {
        Logger.d("funcAdapter", "openSchema?" + (redPackageFunc != null));
        if (redPackageFunc != null) {
            // When a wrapped func exists, its result replaces the base result and the base method
            // is not called.
            return redPackageFunc.openSchema(context, schema);
        }
        return super.openSchema(context, schema);
    }

    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        Logger.d("funcAdapter", "ClickListener?" + (redPackageFunc != null));
        if (redPackageFunc != null) {
            return redPackageFunc.pendantClickListenerProvider();
        }else {
            return super.pendantClickListenerProvider();
        }
    }

    @Override
    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        Logger.d("funcAdapter", "DefaultListener?" + (defaultPendantListener != null));

        // Built once and cached, so every later call returns the same instance; the wrapped func
        // plays no part here.
        if (defaultPendantListener == null) {
            defaultPendantListener = new DpDefaultPendantClickListener();
        }
        return defaultPendantListener;
    }

    @Override
    public void updateRedPackageState(boolean ensureLogin) {
        // The base update always runs, and the wrapped func is notified afterwards with the same
        // ensureLogin value.
        super.updateRedPackageState(ensureLogin);
        Logger.d("funcAdapter", "updateRedPackageState?" + (redPackageFunc != null));
        if (redPackageFunc != null) {
            redPackageFunc.updateRedPackageState(ensureLogin);
        }
    }

}
