/*
 * Supplies do-nothing defaults for the red-package callbacks, so a subclass overrides only the
 * hooks it needs; openSchema reports false and pendantClickListenerProvider returns null unless a
 * subclass overrides them.
 */
package com.bytedance.pangrowthsdk;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

public abstract class AbsRedPackageFunc {
    public void clickDPButton(Context context, DpSDKClickType type) {
    }

    public void clickMicroAppButton(Context context, String microApp) {
    }

    public boolean openSchema(Context context, String schema) {
        return false;
    }

    public void updateRedPackageState(boolean enabled) {
    }

    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        return null;
    }
}
