// Stand-in for the GDT (Tencent Youlianghui) ad SDK, which no registry serves: it initialises and
// answers every ad load with the SDK's "no ad" error (5004), so the app's own fallbacks run.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}
