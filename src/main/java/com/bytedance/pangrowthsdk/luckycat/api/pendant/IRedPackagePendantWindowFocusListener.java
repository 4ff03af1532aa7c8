/*
 * Callback contract for the pendant's window gaining or losing focus.
 */
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

public interface IRedPackagePendantWindowFocusListener {
    void onWindowFocusChanged(boolean hasWindowFocus);
}
