/*
 * Wraps another AbsLoginService and passes each login call to it unchanged, returning its answer;
 * the wrapper keeps no state beyond that service.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;

/**
 * Hands login requests and results on to the host's login service.
 */
public class LoginServiceAdapter extends AbsLoginService {
    /**
     * Both methods call this service directly, so a null one makes each of them throw
     * NullPointerException.
     */
    public final AbsLoginService loginService;

    public LoginServiceAdapter(AbsLoginService loginService) {
        this.loginService = loginService;
    }

    @Override
    public boolean login(Context context, PangrowthLoginType type, HashMap<String, Object> params) {
        return loginService.login(context, type, params);
    }

    @Override
    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
        return loginService.handleMicroGameActivityLoginResult(requestCode, resultCode, data);
    }
}
