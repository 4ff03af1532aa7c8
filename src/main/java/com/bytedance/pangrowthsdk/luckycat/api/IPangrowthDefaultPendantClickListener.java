/*
 * Callback contract for a pendant's default click, carrying the pendant id, its view, a finish
 * flag and an extra string.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

import android.view.View;

public interface IPangrowthDefaultPendantClickListener {

    void clickPendantDefault(String pendantId, View view, boolean isAlreadyFinish, String extra);
}
