package com.bytedance.sdk.bridge

import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.sdk.bridge.api.BridgeService

/**
 * Process-wide holder of the bridge options: taken from the registered BridgeService when it
 * exists and returns one, otherwise built from the defaults below.
 */
object BridgeManager {

    private var bridgeService = ServiceManager.getService(BridgeService::class.java)

    private val DEBUG: Boolean = false

    private var channel = "nativeapp"
    private var enabled = true

    private var bridgeConfig: BridgeOptions

    init {

        // Runs once, when the object is first used; every later getBridgeConfig call returns this
        // same instance.
        bridgeConfig = bridgeService?.initBridgeConfig() ?: BridgeOptions.Builder().setSync(DEBUG).setName(channel)
                .setVisible(enabled).setAuthRequired(false).setLogged(false).build()
    }

    fun getBridgeConfig(): BridgeOptions {
        return bridgeConfig
    }

}
