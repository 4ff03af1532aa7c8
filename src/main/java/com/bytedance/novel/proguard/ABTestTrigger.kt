/*
 * Fetches A/B test parameters and caches them in this singleton. ensureAbInfo or ensureAbInfoThen
 * sends a request filtered to four keys, and a success consumer checks the response code and data.
 * handleSuccess then copies the trimmed version and parameter strings into the public fields and
 * sets abLoaded. Once abLoaded is true, neither entry point sends another request, and
 * ensureAbInfoThen runs its callback at once. Any failure leaves abLoaded false, so the next call
 * asks again.
 */
package com.bytedance.novel.proguard

import android.annotation.SuppressLint
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject

object ABTestTrigger {
    private const val TAG = "NovelSdk.ABTestTrigger"
    private const val ENTER_SDK_AD_STRATEGY = "enter_sdk_ad_strategy"

    @SuppressLint("CheckResult")
    private fun requestAbInfo() {
        NovelLog.info(TAG, "requestAbInfo start")
        // The result arrives in AbSuccessConsumer, which updates the cached fields but runs no
        // caller callback.
        AbTestInfoRequest(filterParams).asyncRun(0)
                .subscribe(AbSuccessConsumer, AbErrorConsumer)
    }

    /**
     * Serialises to
     * {"filter_keys":["enter_sdk_ad_strategy","web_preload","web_load_type","open_book"]} and is
     * sent with every request.
     */
    private val filterParams = JSONObject().put("filter_keys", JSONArray(
        arrayOf(ENTER_SDK_AD_STRATEGY, "web_preload", "web_load_type", "open_book"))).toString()

    private object AbSuccessConsumer : ResultCallback<ApiResponse> {
        override fun accept(t: ApiResponse) {
            if (t.code == 0) {
                if (t.data == null) {
                    handleError(-4, "code = 0 but data is null!!")
                } else {
                    handleSuccess(t.data)
                }
            } else {
                handleError(t.code, t.message)
            }
        }
    }

    private fun handleSuccess(data: AbInfo) {
        NovelLog.info(TAG, "onSuccess ${data.abVersion}")
        // An empty value leaves the previous field untouched, but abLoaded is still set, so even
        // an empty reply stops further requests.
        if (!TextUtils.isEmpty(data.abVersion)) {
            abVersion = data.abVersion!!.trim()
        }
        if (!TextUtils.isEmpty(data.abParameter)) {
            abParameter = data.abParameter!!.trim()
        }
        abLoaded = true
    }

    private fun handleError(code: Int, message: String?) {
        NovelLog.error(TAG, "request ab error $code and $message")
    }

    private object AbErrorConsumer : ResultCallback<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    var abParameter: String? = null
        private set
    var abVersion = ""
        private set
    private var abLoaded = false

    fun ensureAbInfo() {
        if (abLoaded) {
            return
        }
        requestAbInfo()
    }

    /**
     * Until a result is cached, every call starts its own request, so overlapping calls each send
     * one. The callback runs only after a code 0 reply with data and never on error.
     */
    @SuppressLint("CheckResult")
    fun ensureAbInfoThen(successCallback: () -> Unit) {
        if (abLoaded) {
            successCallback()
            return
        }

        AbTestInfoRequest(filterParams).asyncRun(0)
            .subscribe(AbCallbackSuccessConsumer(successCallback), AbCallbackErrorConsumer)
    }


    private class AbCallbackSuccessConsumer(private val successCallback: () -> Unit) : ResultCallback<ApiResponse> {
        override fun accept(t: ApiResponse) {
            if (t.code == 0) {
                if (t.data == null) {
                    handleError(-4, "code = 0 but data is null!!")
                } else {
                    handleSuccess(t.data)
                    successCallback()
                }
            } else {
                handleError(t.code, t.message)
            }
        }
    }

    private object AbCallbackErrorConsumer : ResultCallback<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
}
