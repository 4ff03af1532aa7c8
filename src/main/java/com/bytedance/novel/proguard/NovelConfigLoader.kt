/*
 * Fills ad and site settings from a JSON string kept in a key-value store, or from a bundled asset
 * file when the store holds none, and refreshes that stored JSON from a network config request.
 * applyConfigJson reads the JSON and copies its values onto the docker's config. fetchAppConfig
 * sends a request for the current site id, and ConfigResponseHandler passes a successful payload
 * to saveAppConfig. saveAppConfig updates the shared app info and writes the JSON back under the
 * same store key, so a later applyConfigJson call reads it ahead of the asset file. Both paths
 * share configStore, which initStore creates lazily.
 */
package com.bytedance.novel.proguard

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.PangolinDocker
import com.google.gson.JsonParser
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONObject

object NovelConfigLoader {

    /**
     * Shared by the read and write paths; it stays null when no BUSINESS service is available, and
     * then both paths skip all store work.
     */
    var configStore: KeyValueStore? = null
    /**
     * Creates the store only once; a later call made while a store is already set does nothing,
     * even with a different context.
     */
    private fun initStore(context: Context) {
        if (configStore == null) {
            configStore =
                    (ServiceManager.getService(
                            "BUSINESS"
                    ) as BusinessService?)?.createPreferences(context, "")
        }
    }

    fun applyConfigJson(context: Context, pangolinDocker: PangolinDocker): PangolinDocker {
        initStore(context)
        try {
            configStore?.let { store ->
                val jsonStr =
                        store.getString("key_novel_config_json", "").let {
                            // The stored value takes priority. The asset file named in the config
                            // is read only when the stored string is empty; with no file name the
                            // result is empty, which leads to the error log below.
                            if (it.isEmpty()) {
                                if (pangolinDocker.getPangolinConfig()
                                                .getJsonFileName()
                                                .isNullOrEmpty()
                                                .not()
                                ) {
                                    readAssetJson(
                                            context,
                                            pangolinDocker.getPangolinConfig().getJsonFileName()
                                    )
                                } else {
                                    ""
                                }
                            } else {
                                it
                            }
                        }
                if (jsonStr.isNotEmpty()) {
                    // Parsing expects the init and novel objects and every key to be present. A
                    // missing one throws and is caught below, so setters called before the failure
                    // keep their new values and the rest are unchanged.
                    val jobj = JsonParser().parse(jsonStr).asJsonObject
                    val appJObj = jobj["init"].asJsonObject
                    val adJObj = jobj["novel"].asJsonObject
                    pangolinDocker.getPangolinConfig().setSiteId(appJObj["site_id"].asString)
                    pangolinDocker.getPangolinConfig().setHostAid(appJObj["app_id"].asString)
                    pangolinDocker.getPangolinConfig()
                            .setBannerAdCodeId(adJObj["banner_ad_code_id"].asString)
                    pangolinDocker.getPangolinConfig()
                            .setExcitingAdCodeId(adJObj["exciting_ad_code_id"].asString)
                    pangolinDocker.getPangolinConfig()
                            .setInterstitialCodeId(adJObj["interstitial_code_id"].asString)
                    pangolinDocker.getPangolinConfig()
                            .setMidAdCodeId(adJObj["mid_ad_code_id"].asString)
                    pangolinDocker.getPangolinConfig()
                            .setPreAdCodeId(adJObj["pre_ad_code_id"].asString)
                    pangolinDocker.getPangolinConfig()
                            .setEndAdCodeId(adJObj["end_ad_code_id"].asString ?: "")
                } else {
                    NovelLog.error("NovelSdkDynamicIssueUtil", "config json string is empty")
                }
            }
        } catch (throwable: Throwable) {
            // Any parse or lookup failure is only logged, and the docker is still returned.
            throwable.printStackTrace()
            NovelLog.error("NovelSdkDynamicIssueUtil",
                    "updateAdSiteInfoBeforeInit config json string is wrong")
        }

        return pangolinDocker
    }

    @SuppressLint("CheckResult")
    fun fetchAppConfig(context: Context) {
        // Without a site id there is nothing to request, so no call is made.
        if (Docker.getInstance().getAppInfo().getSiteId().isEmpty()) {
            return
        }
        val siteId = Docker.getInstance().getAppInfo().getSiteId()
        // The request result goes to ConfigResponseHandler and failures go to ConfigErrorHandler;
        // the returned subscription is not kept.
        GetAppConfigRequest(siteId).asyncRun(0).subscribe(ConfigResponseHandler(context),
                ConfigErrorHandler)
    }

    /**
     * Applies the fetched values to the live app info first. It then stores them in the same
     * init/novel JSON layout that applyConfigJson parses, so the next read finds them ahead of the
     * asset file.
     */
    private fun saveAppConfig(context: Context, configData: AppConfigData) {
        (Docker.getInstance().getAppInfo()).also {
            it.setSiteId(configData.siteInfo.siteId)
            it.setHostAid(configData.siteInfo.appId)
            it.setBannerAdCodeId(configData.novelConfig.bannerAdCodeId)
            it.setExcitingAdCodeId(configData.novelConfig.excitingAdCodeId)
            it.setInterstitialCodeId(configData.novelConfig.interstitialCodeId)
            it.setMidAdCodeId(configData.novelConfig.midAdCodeId)
            it.setPreAdCodeId(configData.novelConfig.preAdCodeId)
            it.setEndAdCodeId(configData.novelConfig.endAdCodeId)
        }
        // If the store cannot be created, the live values are still updated but nothing is saved.
        initStore(context)
        configStore?.apply {
            val jsonObject = JSONObject()

            val initObj = JSONObject()
            initObj.put("site_id", configData.siteInfo.siteId)
            initObj.put("app_id", configData.siteInfo.appId)
            jsonObject.put("init", initObj)

            val adJObj = JSONObject()
            adJObj.put("banner_ad_code_id", configData.novelConfig.bannerAdCodeId)
            adJObj.put("exciting_ad_code_id", configData.novelConfig.excitingAdCodeId)
            adJObj.put("interstitial_code_id", configData.novelConfig.interstitialCodeId)
            adJObj.put("mid_ad_code_id", configData.novelConfig.midAdCodeId)
            adJObj.put("pre_ad_code_id", configData.novelConfig.preAdCodeId)
            adJObj.put("end_ad_code_id", configData.novelConfig.endAdCodeId)
            jsonObject.put("novel", adJObj)

            this.putString("key_novel_config_json", jsonObject.toString())
        }
    }

    /**
     * Joins lines without separators. On any read error it returns whatever text was read so far,
     * possibly empty, and callers treat an empty result as no config.
     */
    private fun readAssetJson(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            val inputStreamReader = InputStreamReader(context.assets.open(fileName))
            val bufferedReader = BufferedReader(inputStreamReader)
            var line: String? = ""
            // line starts non-null so the loop runs at least once, and it ends when readLine
            // returns null at end of file.
            while (line != null) {
                line = bufferedReader.readLine()
                line?.let {
                    stringBuilder.append(it)
                }
            }
            bufferedReader.close()
            inputStreamReader.close()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            NovelLog.error("NovelSdkDynamicIssueUtil",
                    "getJson json file error : ${throwable.message}")
        }
        return stringBuilder.toString()
    }

    private fun reportError(errCode: Int, errMsg: String?) {
        NovelLog.error("NovelSdkDynamicIssueUtil",
                "request appconfig error $errCode and $errMsg")
    }

    class ConfigResponseHandler(val context: Context) : ResultCallback<AppConfigResponse> {
        override fun accept(response: AppConfigResponse) {
            // Code 0 means success. Any other code is reported with the server's code and message,
            // and nothing is saved.
            if (response.code == 0) {
                val configData = response.data
                if (configData == null) {
                    // -4 marks a success code with no data payload; the stored config is left as
                    // it was.
                    reportError(-4, "code = 0 but data is null!!")
                    return
                }
                saveAppConfig(context, configData)
            } else {
                reportError(response.code, response.message)
            }
        }
    }

    object ConfigErrorHandler : ResultCallback<Throwable> {
        override fun accept(t: Throwable) {
            // -5 marks a request failure, as opposed to a server error code; a null message is
            // logged as "error".
            reportError(-5, t.message ?: "error")
        }
    }
}
