/*
 * Two login kinds passed to AbsLoginService.login: MICROGAME or REDPACKAGE.
 */
package com.bytedance.pangrowthsdk.luckycat.api.mode;

public enum PangrowthLoginType {
    MICROGAME, REDPACKAGE
}
