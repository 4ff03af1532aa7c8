/*
 * Base class a host extends to open its own login page and to handle the result delivered to the
 * micro-game activity; both hooks return false unless overridden.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;

public abstract class AbsLoginService {

    // 拉起登录页面
    public boolean login(Context context, PangrowthLoginType type, HashMap<String, Object> params) {
        return false;
    }

    // 处理登录结果
    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
