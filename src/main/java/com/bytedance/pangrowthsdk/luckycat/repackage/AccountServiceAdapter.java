package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;

/**
 * The luckycat account part: the host's login service, as RedPackageManager wrapped it.
 */
public class AccountServiceAdapter {
    public final AbsLoginService loginService;

    public AccountServiceAdapter(AbsLoginService loginService) {
        this.loginService = loginService;
    }
}
