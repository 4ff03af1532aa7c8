/*
 * Adapts a PangrowthConfig to the DpSdkConfigProvider interface, reading the app id, the debug
 * flag and the video config's partner, secure key and config name. Each getter returns null, or
 * false for the debug flag, when the config or its video config is absent. The process name comes
 * from the shared context holder, not from the config. createInitListener builds a listener that
 * records the init result in RedPackageSDK and then passes it on to the listener set on the video
 * config.
 */
package com.bytedance.pangrowthsdk;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.pangrowth.dpsdk.DpSdkConfigProvider;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.sdk.dp.DPSdkConfig;

public class DpSdkConfigAdapter implements DpSdkConfigProvider {
    public PangrowthConfig config;

    public DpSdkConfigAdapter(final PangrowthConfig config) {
        this.config = config;
    }

    @Override
    public boolean isDebug() {
        if (config == null) {
            return false;
        }
        return config.isDebug();
    }

    @Override
    public String getDpPartner() {
        if (config == null || config.getVideoConfig() == null) {
            return null;
        }
        return config.getVideoConfig().getDpPartner();
    }

    @Override
    public String getDpSecureKey() {
        if (config == null || config.getVideoConfig() == null) {
            return null;
        }
        return config.getVideoConfig().getDpSecureKey();
    }

    @Override
    public String getAppId() {
        if (config == null) {
            return null;
        }
        return config.getAppId();
    }

    @Override
    public String getProcessName() {
        // The context comes from SdkConfigStore's static holder, so that holder must be filled
        // before this is called; the config is not consulted.
        return ProcessUtils.getCurProcessName(SdkConfigStore.contextHolder.getContext());
    }

    @Override
    public String getConfigName() {
        if (config == null || config.getVideoConfig() == null) {
            return null;
        }
        return config.getVideoConfig().getConfigName();
    }

    @Override
    public DPSdkConfig.InitListener createInitListener() {
        Logger.d("adapter", "dpsdk initListener start");
        // Returns null when there is no video config, so the second log line only appears when a
        // listener is actually built.
        if (config == null || config.getVideoConfig() == null) {
            return null;
        }
        Logger.d("adapter", "dpsdk initListener end");
        return new DPSdkConfig.InitListener() {
            @Override
            public void onInitComplete(boolean success) {
                Logger.d("adapter", "dpsdk初始化结果：" + success);
                // The SDK-wide success flag is recorded before the caller's own listener runs.
                RedPackageSDK.setInnerDpInitSuccess(success);
                if (getConfig(DpSdkConfigAdapter.this) != null) {
                    // The public config field is read again when init completes, so the listener
                    // reached is the one on whatever config the field holds at that moment.
                    DPSdkConfig.InitListener listener = getConfig(DpSdkConfigAdapter.this).getVideoConfig().getInitListener();
                    if (listener != null) {
                        listener.onInitComplete(success);
                    }
                }
            }
        };
    }

    /**
     * Static accessor that the anonymous listener uses to reach the enclosing adapter's field.
     */
    public static PangrowthConfig getConfig(DpSdkConfigAdapter adapter) {
        return adapter.config;
    }
}
