package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;

/**
 * Used when the host gives no login service: login is never started.
 */
public class EmptyLoginService extends AbsLoginService {
}
