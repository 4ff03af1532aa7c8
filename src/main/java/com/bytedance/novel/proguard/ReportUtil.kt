/*
 * Static helpers that forward named events and their parameters to Docker's report proxy and log
 * them. The metric object is only logged, never sent. The source-aware variants prefix the event
 * name with the data source type of a ReaderClientWrapper client, so the same event is told apart
 * per source.
 */
package com.bytedance.novel.proguard

import android.text.TextUtils
import com.bytedance.novel.docker.Docker
import org.json.JSONObject
import com.dragon.reader.lib.BaseReaderClient as ReaderClient

object ReportUtil {
    fun reportEvent(event: String, para: JSONObject = JSONObject(), metric: JSONObject = JSONObject()) {
        Docker.getInstance().reportProxy.handleWithParams(event, para)
        NovelLog.debug("NovelSdk.$event", "para = $para metric= $metric")
    }

    /**
     * Forwards the same way as reportEvent; only para reaches the proxy.
     */
    fun reportEventWithExtra(event: String, para: JSONObject, metric: JSONObject, ex: JSONObject) {
        Docker.getInstance().reportProxy.handleWithParams(event, para)
        NovelLog.debug("NovelSdk.$event", "para = $para metric= $metric")
    }

    /**
     * Writes the code into obj itself, replacing any existing code, and reports that same object.
     */
    fun reportCode(tag: String, code: Int, obj: JSONObject) {
        val mergedExtra =
            obj.put("code", code)
        reportEvent(tag, mergedExtra, JSONObject())
    }

    /**
     * Example: source type "ABC" and event "read" give "ABC_read". A NOVEL source, no source, an
     * empty event or a client that is not a wrapper keeps the name unchanged.
     */
    fun reportEventWithSource(client: ReaderClient?, event: String, para: JSONObject = JSONObject(), metric: JSONObject = JSONObject()) {
        val newTag = if (client is ReaderClientWrapper) {
            val source = client.getDataSource()
            val sourceType = source?.type
            if (source != null && !TextUtils.equals(sourceType, "NOVEL") && !TextUtils.isEmpty(event)) {
                "${sourceType}_$event"
            } else event
        } else event
        reportEvent(newTag, para, metric)
    }

    fun reportCodeWithSource(client: ReaderClient?, tag: String, code: Int, obj: JSONObject) {
        val newTag = if (client is ReaderClientWrapper) {
            val source = client.getDataSource()
            val sourceType = source?.type
            if (source != null && !TextUtils.equals(sourceType, "NOVEL") && !TextUtils.isEmpty(tag)) {
                "${sourceType}_$tag"
            } else tag
        } else tag
        reportCode(newTag, code, obj)
    }
}
