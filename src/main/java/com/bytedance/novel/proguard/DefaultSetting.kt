/*
 * Supplies fixed JSON strings for the SETTING service: a six-entry font size list, battery shown,
 * and native_reader as the reader value in both the reader and A/B strings, which makes
 * NovelUriHandler.useNativeReader return true.
 */
package com.bytedance.novel.proguard

open class DefaultSetting : Setting {
    override fun getServiceName(): String = "SETTING"

    override val fontSettings: String
        get() = "{\"font\":{\"level\":1,\"size_list\":[18,20,22,25,29,33]},\"debug\":{\"show\":1}}"

    override val batterySettings: String
        get() = "{\n" +
                "    'battery':{\n" +
                "    \"show\":\"1\"\n" +
                "}\n" +
                "}"

    override val readerSettings: String
        get() = "{\"reader\":\"native_reader\"}"

    override val abTestSettings: String
        get() = "{\"reader\":\"native_reader\"}"

    override fun release() {
    }
}
