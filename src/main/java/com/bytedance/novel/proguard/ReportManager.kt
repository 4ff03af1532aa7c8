/*
 * Sends reader analytics events to Docker's report proxy after enriching their parameters. report
 * adds the SDK type marker, the extra JSON from the client's init parameters and defaults for a
 * few routing keys. It drops the event when the client is a ReaderClientWrapper with a book id
 * set. reportResource in the companion takes the opposite branch and reports only for such wrapped
 * clients with a book id.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.base.BaseComponent
import com.bytedance.novel.docker.Docker
import org.json.JSONException
import org.json.JSONObject
import com.dragon.reader.lib.BaseReaderClient as ReaderClient

class ReportManager : BaseComponent() {
    private val TAG = "NovelSdk.ReportManager"
    private val TYPE_KEY = "__novel_sdk_type"
    private val TYPE_VALUE = "native"
    /**
     * Resolved on the first report, not at construction.
     */
    private val reportProxy by lazy {
        Docker.getInstance().reportProxy
    }

    override fun init() {}

    /**
     * Modifies the caller's para in place before forwarding it.
     */
    fun report(event: String, para: JSONObject) {
        // A wrapper with a book id is treated as another data source, so nothing is reported.
        if (client is ReaderClientWrapper) {
            if (!(client as ReaderClientWrapper).isBookIdEmpty()) {
                NovelLog.debug(TAG, "[report] in  other data source")
                return
            }
        }

        para.putOpt(TYPE_KEY, TYPE_VALUE)
        // The extra value arrives as a string and is parsed so the payload nests a JSON object.
        // Malformed text is logged, and the event still goes out without it.
        val extraStr = client.config?.initParaObject?.optString("extra", "")
        if (extraStr != null && extraStr != "") {
            try {
                val extraObj = JSONObject(extraStr)
                para.putOpt("extra", extraObj)
            } catch (e: JSONException) {
                NovelLog.error(TAG, e.message)
            }
        }


        // Defaults apply only when a key is present with an empty value; absent keys are not
        // added.
        if(para.has("category_name")) {
            val categoryName = para.optString("category_name")
            if(categoryName.isEmpty()) {
                para.put("category_name", "novel_channel")
            }
        }

        if (para.has("parent_enterfrom")) {
            val parentEnterFrom = para.optString("parent_enterfrom")
            if (parentEnterFrom.isEmpty()) {
                para.put("parent_enterfrom", "novel_channel_module_channel.tab")
            }
        }

        if (para.has("enter_from")) {
            val enterFrom = para.optString("enter_from")
            if (enterFrom.isEmpty()) {
                para.put("enter_from", "click_category_novel")
            }
        }

        NovelLog.debug(TAG, " $event ${para.toString()}")
        reportProxy.handleWithParams(event, para)

    }

    companion object {
        @Throws(JSONException::class)
        fun reportResource(client: ReaderClient?, event: String, extra: JSONObject?) {
            // Reports only when extra is non-null and the client is a ReaderClientWrapper whose
            // book id is set; extra then gains from and result_type fields.
            if (extra == null || client !is ReaderClientWrapper || client.isBookIdEmpty()) {
                return
            }
            extra.put("from", "client")
                .put("result_type", "novel_read")

            NovelLog.debug("ReportManager", "Resource Report $event ${extra.toString()}")
            Docker.getInstance().reportProxy.handleWithParams(event, extra)
        }
    }

}
