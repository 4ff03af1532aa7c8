package com.pelsavo.novel.utils;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * Builds the content platform's widgets (the video tab's grid) from the SDK's factory.
 */
public class DPHolder {

    private static final DPHolder sInstance = new DPHolder();

    public static DPHolder getInstance() {
        return sInstance;
    }

    public IDPWidget buildGridWidget(DPWidgetGridParams params) {
        return DPSdk.factory().createGrid(params);
    }
}
