/*
 * Pendant click handler taking the context and whether the task is already finished, returning a
 * boolean.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

import android.content.Context;

public interface IPangrowthPendantClickListener {
    boolean onPangrowthPendantClick(Context context, boolean isAlreadyFinish);
}
