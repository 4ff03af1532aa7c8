/*
 * Single-method callback that hands a VodResult to its implementer.
 */
package com.bytedance.sdk.dp.core.vod;

import com.bytedance.sdk.dp.proguard.vod.VodResult;

public interface VodResultCallback {
    void onResult(VodResult data);
}
