/*
 * Callback contract for reporting a tap on the floating red-package pendant.
 */
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

public interface IRedPackagePendantClickListener {
    void onFloatViewClick(boolean isSlided,String page);
}
