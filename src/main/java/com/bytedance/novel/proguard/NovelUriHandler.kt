/*
 * Routes novel_business URIs either to the in-app reader activity or to a UriHandler registered
 * under the URI's novel_page_type. Anything left over goes to the BUSINESS service's interceptUri.
 * handleUrl is the entry point: with no DataSource it uses openUriAndReport, which checks the
 * reader settings and the per-account web-reader preference and reports the launch. With a
 * DataSource it uses openUri, which skips those checks and tags the reader URL with a generated
 * data-source id. Each path first adds the novel_business_url_tag_v1 marker to the URI and to its
 * nested url parameter.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.novel.NovelDebugFlags
import com.bytedance.novel.data.source.DataSource
import com.bytedance.novel.data.source.NovelDataSource
import com.bytedance.novel.settings.ReaderSettingsHolder
import com.bytedance.novel.view.NovelReaderActivity
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.random.Random
import org.json.JSONException
import org.json.JSONObject

class NovelUriHandler {

    companion object {
        /**
         * A registry keyed by novel_page_type value, which callers fill with their UriHandlers.
         * Any page type other than novel_reader is dispatched through it, and so is novel_reader
         * in openUriAndReport when the native reader is off. An unregistered type makes the open
         * fail.
         */
        val handlers: HashMap<String, UriHandler> = HashMap()
        private var tag = "NovelSdk.NovelUriHandler"
        fun openUri(context: Context, uri: Uri, extra: Bundle?, source: DataSource?): Boolean {
            val builder = uri.buildUpon()
            builder.appendQueryParameter("novel_business_url_tag_v1", "NovelSdk_value_tag_v1")
            //内嵌的url参数同样加上业务标记
            try {
                // If decoding or rebuilding the nested url throws, the error is logged and the
                // outer URI keeps only its own tag.
                val url = uri.getQueryParameter("url")
                if (url != null) {
                    var realUri = Uri.parse(URLDecoder.decode(url))
                    if (realUri != null) {
                        val urlBuilder = realUri.buildUpon()
                        urlBuilder.appendQueryParameter("novel_business_url_tag_v1", "NovelSdk_value_tag_v1")
                        builder.appendQueryParameter("url", URLEncoder.encode(urlBuilder.build().toString()))
                    }
                }
            } catch (e: Throwable) {
                NovelLog.error(tag, e.message.toString())
            }
            val realUri = builder.build()


            if (uri.host == "novel_business") {
                val bookType = realUri.getQueryParameter("novel_page_type")
                if (bookType == "novel_reader") {
                    val readerUrl = realUri.getQueryParameter("url")
                    if (readerUrl != null) {
                        try {
                            var readerUrlReal = URLDecoder.decode(readerUrl)
                            val readerUri = Uri.parse(readerUrlReal)
                            val bookId = readerUri.getQueryParameter("book_id")
                            val itemId = readerUri.getQueryParameter("item_id")
                            if (bookId != null && itemId != null) {
                                if (source != null) {
                                    // A random long makes the id vary per launch. For example, 123
                                    // with a source that prints as S gives "123-S-source". The
                                    // same string is registered with NovelDataSource and appended
                                    // as novel_data_source, so the two can be matched.
                                    val dataSourceTimeStamp = "${Random.nextLong()}"
                                    val dataSource = "$dataSourceTimeStamp-${source}-source"
                                    NovelDataSource.setDataSource(source, dataSource)
                                    readerUrlReal = Uri.parse(readerUrlReal).buildUpon().appendQueryParameter("novel_data_source",dataSource).build().toString()
                                }
                                // Copies disable_share and disable_gift from the outer URI into
                                // the reader URL that NovelReaderActivity receives as NOVEL_URL.
                                readerUrlReal = Uri.parse(readerUrlReal).buildUpon()
                                    .appendQueryParameter("disable_share",realUri.getQueryParameter("disable_share"))
                                    .appendQueryParameter("disable_gift",realUri.getQueryParameter("disable_gift"))
                                    .build().toString()

                                val intent = Intent(context, NovelReaderActivity::class.java)
                                intent.putExtra("NOVEL_ID", bookId)
                                intent.putExtra("CHAPTER_ID", itemId)
                                intent.putExtra("NOVEL_URL", readerUrlReal)
                                context.startActivity(intent)
                            } else {
                                NovelLog.error(
                                    tag,
                                    "Book or item is invalid $bookId $itemId"
                                )
                            }
                        } catch (e: Throwable) {
                            NovelLog.error(tag, "Open reader error ${e.message}")
                        }
                        return true
                    }
                    return false
                } else {
                    // For any other page type, the tagged URI goes to the registered handler. A
                    // missing novel_page_type is treated the same as an unregistered one.
                    val handler = if (bookType != null) {
                        handlers[bookType]
                    } else {
                        null
                    }
                    if (handler == null) {
                        NovelLog.error(tag, "url is illegal:$uri")
                        return false
                    }
                    try {
                        handler.handleUri(realUri, context)
                        return true
                    } catch (e: Throwable) {
                        NovelLog.error(tag, "Open reader error ${e.message}")
                        return false
                    }
                }

            } else {
                return false
            }
        }

        /**
         * Does the same tagging and reader launch as openUri, with three differences. A
         * novel_reader URI opens natively only when useNativeReader is true and the per-account
         * preference does not force the web reader. The reader intent also carries
         * KEY_ENABLE_SLIDE_BACK. The outcome is reported as novel_sdk_launch_novel_type. When the
         * native reader is off, novel_reader falls through to the handlers map like any other page
         * type.
         */
        fun openUriAndReport(context: Context, uri: Uri, extra: Bundle?, source: DataSource?): Boolean {
            val builder = uri.buildUpon()
            builder.appendQueryParameter("novel_business_url_tag_v1", "NovelSdk_value_tag_v1")
            //内嵌的url参数同样加上业务标记
            try {
                val url = uri.getQueryParameter("url")
                if (url != null) {
                    var realUri = Uri.parse(URLDecoder.decode(url))
                    if (realUri != null) {
                        val urlBuilder = realUri.buildUpon()
                        urlBuilder.appendQueryParameter("novel_business_url_tag_v1", "NovelSdk_value_tag_v1")
                        builder.appendQueryParameter("url", URLEncoder.encode(urlBuilder.build().toString()))
                    }
                }
            } catch (e: Throwable) {
                NovelLog.error(tag, e.message.toString())
            }
            val json = JSONObject()
            val realUri = builder.build()
            if (uri.host == "novel_business") {
                val bookType = realUri.getQueryParameter("novel_page_type")
                json.putOpt("type", bookType)
                if (bookType == "novel_reader") {
                    if (useNativeReader()) {
                        // Returning false here, before any report is sent, lets handleUrl pass the
                        // URI on to the BUSINESS service's interceptUri.
                        if (isWebReaderForced(context)) {
                            NovelLog.error(tag, "force to open web reader!")
                            return false
                        }
                        val url = realUri.getQueryParameter("url")
                        json.putOpt("type", "reader")
                        if (url == null) {
                            return false
                        }
                        try {
                            var readerUrl = URLDecoder.decode(url)
                            val readerUri = Uri.parse(readerUrl)
                            val bookId = readerUri.getQueryParameter("book_id")
                            val itemId = readerUri.getQueryParameter("item_id")

                            // Slide-back is enabled only when the nested reader URL has
                            // reader_interactive_mode=common_back. Any other value, or no value,
                            // leaves it disabled.
                            val isCommonBack = "common_back" == readerUri.getQueryParameter("reader_interactive_mode")

                            if (bookId != null && itemId != null) {
                                if (source != null) {
                                    val dataSourceTimeStamp = "${Random.nextLong()}"
                                    val dataSource = "$dataSourceTimeStamp-${source}-source"
                                    NovelDataSource.setDataSource(source, dataSource)
                                    readerUrl = Uri.parse(readerUrl).buildUpon().appendQueryParameter("novel_data_source",dataSource).build().toString()
                                }
                                readerUrl = Uri.parse(readerUrl).buildUpon()
                                    .appendQueryParameter("disable_share",realUri.getQueryParameter("disable_share"))
                                    .appendQueryParameter("disable_gift",realUri.getQueryParameter("disable_gift"))
                                    .build().toString()
                                val intent = Intent(context, NovelReaderActivity::class.java)
                                intent.putExtra("NOVEL_ID", bookId)
                                intent.putExtra("CHAPTER_ID", itemId)
                                intent.putExtra("NOVEL_URL", readerUrl)
                                intent.putExtra("KEY_ENABLE_SLIDE_BACK", isCommonBack)
                                json.putOpt("status", "succeed")
                                context.startActivity(intent)
                            } else {
                                json.putOpt("status", "failed")
                                json.putOpt("msg", "no id")
                                NovelLog.error(tag, "Book or item is invalid $bookId $itemId")
                            }
                        } catch (e: Throwable) {
                            json.putOpt("status", "failed")
                            json.putOpt("msg", e.message)
                            NovelLog.error(tag, "Open reader error ${e.message}")
                        }
                        // Reports once per native attempt with status succeed or failed. True is
                        // returned even after a failure, so no other route is tried.
                        ReportUtil.reportEvent("novel_sdk_launch_novel_type", json)
                        return true
                    }
                }

                val handler = if (bookType != null) {
                    handlers[bookType]
                } else {
                    null
                }
                if (handler == null) {
                    NovelLog.error(tag, "url is illegal:$uri")
                    return false
                }
                // A handler that throws falls through to the final report below, which overwrites
                // status and type with no and host.
                try {
                    handler.handleUri(realUri, context)
                    json.putOpt("status", "succeed")
                    return true
                } catch (e: Throwable) {
                    json.putOpt("status", "failed")
                    json.putOpt("msg", e.message)
                    NovelLog.error(tag, "Open reader error ${e.message}")
                }
            }
            json.putOpt("status", "no")
            json.putOpt("type", "host")
            ReportUtil.reportEvent("novel_sdk_launch_novel_type", json)
            return false

        }

        /**
         * Chooses between the native and web reader from the SETTING service's readerSettings
         * JSON. reader=native_reader gives true, reader=ab_test reads use_native from
         * abTestSettings (false if absent), and any other or missing value gives false. With no
         * SETTING service it reports code 1002 and returns true. Unparseable JSON, including bad
         * A/B JSON, reports 1001 and returns false. Every other outcome is reported with code 0.
         */
        fun useNativeReader(): Boolean {
            val service = ServiceManager.getService("SETTING") as Setting?
            if (service == null) {
                NovelLogger.reportError(
                    "novel_sdk_parse_setting_value_result",
                    1002,
                    "there is no settings value and ab test value!"
                )
                return true
            }

            var result = true
            val configStr = service.readerSettings
            // The log line always shows "{}" here. The report carries "{}" unless the ab_test
            // branch replaces abTest.
            var abTest = "{}"
            NovelLog.error(tag, "get config $configStr and $abTest")
            try {
                val settingsJson = JSONObject(configStr)
                when (settingsJson.opt("reader")) {
                    "native_reader" -> {
                        result = true
                    }
                    "ab_test" -> {
                        abTest = service.abTestSettings
                        result = JSONObject(abTest).optBoolean("use_native", false)
                    }
                    else -> {
                        result = false
                    }
                }
            } catch (e: JSONException) {
                NovelLogger.reportError(
                    "novel_sdk_parse_setting_value_result",
                    1001,
                    "there is no settings value and ab test value!"
                )
                return false
            }
            val data = JSONObject().put("switch", result).put("setting", configStr).put("abTest", abTest)
            ReportUtil.reportCode("novel_sdk_parse_setting_value_result", 0, data)
            return result
        }

        /**
         * True only when the reader settings switch is on, a BUSINESS service exists, and that
         * account's reader store holds "web" under key_novel_sdk_local_reader. The default
         * "native", or any other value, gives false. For example, account id 42 reads the store
         * built from "42" and "reader".
         */
        fun isWebReaderForced(context: Context): Boolean {
            if(!ReaderSettingsHolder.getInstance().isSwitchEnabled()) {
                return false
            }
            val service = ServiceManager.getService("BUSINESS") as BusinessService? ?: return false
            return TextUtils.equals(
                service.createPreferences(context, service.getAccountId(), "reader")
                    .getString("key_novel_sdk_local_reader", "native"), "web")
        }
    }

    /**
     * A null source takes the reporting path that checks the reader settings, and a non-null
     * source takes openUri. Anything neither handles is tagged again and passed to the BUSINESS
     * service's interceptUri, whose result is ignored. Without that service only a log line
     * remains, and it shows the URL only in debug builds.
     */
    fun handleUrl(context: Context, uri: Uri, extra: Bundle?, source: DataSource?) {
        //自己解析
        val handled = if (source == null) {
            openUriAndReport(context, uri, extra, source)
        } else {
            openUri(context, uri, extra, source)
        }
        if (!handled) {
            val builder = uri.buildUpon()
            builder.appendQueryParameter("novel_business_url_tag_v1", "NovelSdk_value_tag_v1")
            //内嵌的url参数同样加上业务标记
            try {
                val url = uri.getQueryParameter("url")
                if (url != null) {
                    val realUri = Uri.parse(URLDecoder.decode(url))
                    if (realUri != null) {
                        val urlBuilder = realUri.buildUpon()
                        urlBuilder.appendQueryParameter("novel_business_url_tag_v1", "NovelSdk_value_tag_v1")
                        builder.appendQueryParameter("url", URLEncoder.encode(urlBuilder.build().toString()))
                    }
                }
            } catch (e: Throwable) {
                NovelLog.error(tag, e.message.toString())
            }
            val realUri = builder.build()

            val service = ServiceManager.getService("BUSINESS") as BusinessService?
            if (service != null) {
                //通过业务上提供的策略处理
                service.interceptUri(context, Uri.parse(realUri.toString()), extra)
            } else {
                NovelLog.error(
                    tag,
                    "Can not handle url ${if (NovelDebugFlags.isDebug()) realUri.toString() else ""}"
                )
            }
        }
    }

}
