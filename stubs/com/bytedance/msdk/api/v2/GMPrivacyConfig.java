// Stand-in for the GroMore (msdk) mediation ad SDK, which no registry serves: it initialises and
// answers every ad load with the SDK's "no ad" error (20001), so the app's own fallbacks run.
package com.bytedance.msdk.api.v2;

/** What the app lets the SDK read; the stand-in reads nothing. */
public abstract class GMPrivacyConfig {
    public String getMacAddress() {
        return "";
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }
}
