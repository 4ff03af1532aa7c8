/*
 * Uses an A/B test parameter to decide whether web resources come from a channel-based resource
 * cache, and if so preloads channels and looks up cached files. isGeckoEnabled parses the
 * parameter once and keeps the result in loadType. preloadChannels waits for A/B info, checks that
 * flag, and throttles each channel by its last preload time before asking the lazily built
 * IKGUtils to preload. findResource uses the same IKGUtils with a FileInfoFinder that matches a
 * URL to a cached file entry by MD5 key.
 */
package com.bytedance.novel.proguard

import android.net.Uri
import android.os.Bundle
import com.bytedance.novel.docker.Docker
import com.bytedance.sdk.openadsdk.FindResProxy
import com.bytedance.sdk.openadsdk.IKGUtils
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.gson.JsonParser
import org.json.JSONObject

object WebResourceManager {

    private val TAG = NovelLog.buildTag("GeckoLab")

    private const val WEB_LOAD_TYPE_KEY = "web_load_type"
    private const val TYPE_KEY = "type"

    /**
     * Holds STATE_UNSET until the A/B parameter parses; a parse error leaves it unset, so a later
     * call tries again.
     */
    private var loadType = 0
    const val STATE_UNSET = 0
    private const val LOAD_TYPE_GECKO = 1
    private const val LOAD_TYPE_DEFAULT = 2


    @Synchronized
    fun isGeckoEnabled(): Boolean {
        if (loadType == STATE_UNSET) {
            // With no A/B parameter yet, loadType stays unset and the method returns false.
            ABTestTrigger.abParameter?.let { abString ->
                loadType = try {
                    val jsonObject = JsonParser().parse(abString).asJsonObject
                    val ab_extra = jsonObject.getAsJsonObject(WEB_LOAD_TYPE_KEY)

                    // Only the exact string gecko enables the cache. Any other type value sets the
                    // default choice, which is then kept because later calls skip parsing.
                    when (ab_extra.get(TYPE_KEY).asString) {
                        "gecko" -> LOAD_TYPE_GECKO
                        else -> LOAD_TYPE_DEFAULT
                    }
                } catch (throwable: Throwable) {
                    NovelLog.error(TAG, throwable.message.toString())
                    STATE_UNSET
                }
            }
        }
        return loadType == LOAD_TYPE_GECKO
    }


    // Minimum time between two preloads of the same channel
    private const val PRELOAD_INTERVAL = 10 * 60 * 1000
    private var kgUtils: IKGUtils? = null
    /**
     * Last preload time in milliseconds for each channel name.
     */
    private var channelTimes: HashMap<String, Long>? = null
    fun preloadChannels(channelList: List<String>) {

        ABTestTrigger.ensureAbInfoThen {
            if (isGeckoEnabled()) {
                if (channelTimes == null) {
                    channelTimes = hashMapOf()
                }
                val now = System.currentTimeMillis()
                channelTimes?.run {
                    val enableChannelList = mutableListOf<String>()
                    // Example: a channel preloaded at t=0 is skipped at t=300000 ms and allowed
                    // again at t=600000 ms, when the gap reaches the interval. An unseen channel
                    // is always allowed. The time is recorded when the channel is chosen, before
                    // preload is called.
                    channelList.forEach { channel ->
                        if (this[channel] == null) {
                            this[channel] = now
                            enableChannelList.add(channel)
                        } else {
                            this[channel]?.let {
                                if (now - it >= PRELOAD_INTERVAL) {
                                    this[channel] = now
                                    enableChannelList.add(channel)
                                }
                            }
                        }
                    }
                    if (enableChannelList.isNotEmpty()) {
                        // If IKGUtils cannot be built, the times above are still recorded, so
                        // these channels wait a full interval before the next attempt.
                        getGeckoUtils()?.preload(enableChannelList)
                        NovelLog.debug(TAG, "[preLoad] enable enableChannelList $enableChannelList")

                    }
                }
            } else {
                NovelLog.debug(TAG, "[preLoad] disable")
            }
        }
    }

    private fun stripQuery(s: String?): String? {
        if (s == null) return null
        var url = s
        val queryIndex = url.indexOf("?")
        if (queryIndex != -1) {
            url = url.substring(0, queryIndex)
        }
        return url
    }

    /**
     * Built once, on first use; toLong throws here if the host aid is not numeric.
     */
    private fun getGeckoUtils(): IKGUtils? {
        if (kgUtils == null) {
            val kgParams = Bundle()
            kgParams.putString("access_key", "YOUR_ACCESS_KEY")
            kgParams.putLong("app_id", Docker.getInstance().getAppInfo().getHostAid().toLong())
            kgParams.putString("app_version", Docker.getInstance().getAppInfo().getNovelVersion())
            kgParams.putInt("cache_limit_count", 20)
            kgParams.putBoolean("need_server_monitor", false)
            kgUtils = TTAdSdk.getAdManager().getExtra(IKGUtils::class.java, kgParams)
        }
        return kgUtils
    }

    class FileInfoFinder(val uri: Uri) : FindResProxy {
        override fun getFileJSONObject(filesInfo: JSONObject, url: String): JSONObject? {
            // Keys in filesInfo are MD5 hashes. The URL with its query removed is tried first,
            // then the path of the Uri given at construction; if neither key exists, the method
            // logs and returns null.
            val fileNameMd5 = stripQuery(url)?.let { Md5Util.md5(it) }

            if (fileNameMd5 != null && filesInfo.has(fileNameMd5)) {
                return filesInfo.getJSONObject(fileNameMd5)
            } else {
                val fileNameMd5 = uri.path?.let { Md5Util.md5(it) }
                if (fileNameMd5 != null && filesInfo.has(fileNameMd5)) {
                    return filesInfo.getJSONObject(fileNameMd5)
                }
            }
            NovelLog.error(TAG,
                    "getFileJSONObject error filesInfo.has(fileNameMd5) false url:$url")
            return null

        }
    }

    fun getChannelVersionJson(): String {
        // Returns an empty string when IKGUtils has not been built yet or has no channel version;
        // otherwise Gson serializes the channel version to a JSON object string.
        kgUtils?.channelVersion?.let {
            return GsonProvider.gson.toJsonTree(it).asJsonObject.toString() ?: ""
        } ?: kotlin.run { return "" }
    }

    /**
     * Builds IKGUtils if needed, so it can be called before any preload; it returns null if
     * IKGUtils cannot be built.
     */
    fun findResource(
            channelName: String,
            url: String,
            uri: Uri
    ) = getGeckoUtils()?.findRes(channelName, url, FileInfoFinder(uri))

}
