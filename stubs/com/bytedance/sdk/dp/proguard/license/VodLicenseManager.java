// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the video licence settings; no licence is
// checked or granted.
package com.bytedance.sdk.dp.proguard.license;

import android.content.Context;

public class VodLicenseManager {
    private static LicenseConfigProvider sProvider;

    public static void init(LicenseConfigProvider provider) {
        sProvider = provider;
    }

    public interface LicenseConfigProvider {
        Context getContext();

        String getAppId();

        String getAppName();

        String getRegion();

        String getLicenseUri();

        String getLicenseKey();
    }
}
