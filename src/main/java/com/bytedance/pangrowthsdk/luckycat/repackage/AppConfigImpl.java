package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;

/**
 * The luckycat app part: the host's red-package functions, as RedPackageManager wrapped them.
 */
public class AppConfigImpl {
    public final AbsRedPackageCustomFunc customFunc;

    public AppConfigImpl(AbsRedPackageCustomFunc customFunc) {
        this.customFunc = customFunc;
    }
}
