package com.bytedance.sdk.bridge.api;

import com.bytedance.sdk.bridge.BridgeOptions;

/**
 * A host service that gives the JS bridge its config.
 */
public interface BridgeService {
    BridgeOptions initBridgeConfig();
}
