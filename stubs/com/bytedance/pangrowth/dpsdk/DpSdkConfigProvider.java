// Stand-in for the growth SDK's content-platform glue (com.bytedance.pangrowth.dpsdk), which no
// registry serves: what the host hands the DP SDK at init.
package com.bytedance.pangrowth.dpsdk;

import com.bytedance.sdk.dp.DPSdkConfig;

public interface DpSdkConfigProvider {
    boolean isDebug();

    String getDpPartner();

    String getDpSecureKey();

    String getAppId();

    String getProcessName();

    String getConfigName();

    DPSdkConfig.InitListener createInitListener();
}
