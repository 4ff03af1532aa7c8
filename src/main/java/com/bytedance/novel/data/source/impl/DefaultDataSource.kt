/*
 * Routes each NovelRequest by its type. Record, recommendation and book-info requests go through
 * get: it builds the address with url, sends the call through NetUtil, unwraps the reply with
 * dataOf, parses it with a lambda for that type and posts a DataResponse to the main thread.
 * Chapter details take a different path. chapterDetail fetches them on the caller's thread, and
 * request both calls the callback directly and returns the detail. A missing body, a code other
 * than 0 or any parse exception becomes DataResponse(false, null).
 */
package com.bytedance.novel.data.source.impl

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.bytedance.novel.data.NovelBaseData
import com.bytedance.novel.data.NovelInfoAdapter
import com.bytedance.novel.data.NovelRecommendDataWrapper
import com.bytedance.novel.data.NovelRecordData
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.data.source.DataCallback
import com.bytedance.novel.data.source.DataResponse
import com.bytedance.novel.data.source.DataSource
import com.bytedance.novel.data.source.NovelRequest
import com.bytedance.novel.data.source.RequestType
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.proguard.GsonProvider
import com.bytedance.novel.proguard.NovelLog
import com.bytedance.novel.proguard.NetUtil
import com.bytedance.novel.proguard.Request
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * The SDK's own data source: the novel API's reading record, recommendations, book info with its
 * catalogue (item_list) and chapter details.
 * Record, recommendations and book info answer on the main thread; a chapter detail is fetched at once and
 * also returned, for the reader's data provider.
 */
class DefaultDataSource(context: Context) : DataSource {
    private val tag = "NovelSdk.DefaultDataSource"
    /**
     * Lets get deliver every asynchronous answer on the main thread, whatever thread the network
     * reply arrives on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override val type: String = "NOVEL"

    override fun request(request: NovelRequest, callback: DataCallback): Any? {
        when (request.type) {
            // A TypeToken is needed because a plain List class would lose its element type at
            // runtime.
            RequestType.NOVEL_RECORD -> get("book/record/v1", emptyMap(), callback) { data ->
                GsonProvider.gson.fromJson<List<NovelRecordData>>(data, object : TypeToken<List<NovelRecordData>>() {}.type)
            }
            RequestType.NOVEL_RECOMMEND -> get("book/recommend/v1", request.params, callback) { data ->
                val wrapper = GsonProvider.gson.fromJson(data, NovelRecommendDataWrapper::class.java)
                // Each item takes the wrapper's channelID. A missing list becomes an empty one, so
                // the answer still counts as a success with no items.
                wrapper.recommendDataList.orEmpty().onEach { it.channelID = wrapper.channelID }
            }
            // If the adapter returns null, listOfNotNull gives an empty list, and the response
            // still reports success.
            RequestType.NOVEL_INFO -> get("book/detail/v1", mapOf("book_id" to request.id), callback) { data ->
                listOfNotNull(NovelInfoAdapter().deserialize(data, null, null))
            }
            // This blocks the calling thread until the network call ends. The callback runs on
            // that thread before the detail is returned.
            RequestType.CHAPTER_DETAIL -> {
                val detail = chapterDetail(request.id)
                callback.onDataResponse(DataResponse(detail != null, detail?.let { listOf(it) }))
                return detail
            }
            else -> callback.onDataResponse(DataResponse(false, null))
        }
        // Asynchronous types return null; their result comes only through the callback.
        return null
    }

    private fun url(path: String, params: Map<String, Any?>): String {
        // The path is appended after api/novel/open/ on the API base.
        val builder = Uri.parse(Docker.NOVEL_API + "api/novel/open/" + path).buildUpon()
        // Null values are skipped, and the rest go through toString. For example, mapOf("book_id"
        // to 42) adds the query book_id=42.
        params.forEach { (k, v) -> if (v != null) builder.appendQueryParameter(k, v.toString()) }
        return builder.build().toString()
    }

    /** The envelope's data, or null when the call failed or the code is not 0. */
    private fun dataOf(body: String?): com.google.gson.JsonElement? {
        // A null or empty body means failure without any parsing.
        if (body.isNullOrEmpty()) return null
        // Throws on malformed JSON or on a non-object root. Both callers call this inside a try,
        // so that becomes a failure.
        val env = JsonParser.parseString(body).asJsonObject
        // A missing code gives a null asInt, which is not 0, so the result is null. With code 0,
        // the data member is returned as it is.
        return if (env["code"]?.asInt == 0) env["data"] else null
    }

    private fun get(path: String, params: Map<String, Any?>, callback: DataCallback,
                    parse: (com.google.gson.JsonElement) -> List<NovelBaseData>) {
        val req = Request(url(path, params), "GET", null, null, hashMapOf(), null, null)
        req.callback = { rsp ->
            val result = try {
                // A failed reply passes null into dataOf, so it ends in the elvis fallback below.
                dataOf(if (rsp.succeed) rsp.data else null)?.let { DataResponse(true, parse(it)) }
            } catch (e: Exception) {
                // Envelope and parse errors are logged with the path and then turned into a
                // failure response.
                NovelLog.error(tag, "[$path] ${e.message}")
                null
            } ?: DataResponse(false, null)
            mainHandler.post { callback.onDataResponse(result) }
        }
        // The answer for this call comes only through req.callback; the return value is not used.
        NetUtil.execute(req)
    }

    private fun chapterDetail(itemId: String): NovelChapterDetailInfo? {
        // Here the return value of execute is the reply; a null one ends the fetch with null.
        val rsp = NetUtil.execute(Request(url("chapter/detail/v1", mapOf("item_id" to itemId)), "GET", null, null,
                hashMapOf(), null, null)) ?: return null
        return try {
            dataOf(if (rsp.succeed) rsp.data else null)?.let {
                // rawString keeps the data element's JSON text next to the parsed fields.
                GsonProvider.gson.fromJson(it, NovelChapterDetailInfo::class.java).apply { rawString = it.toString() }
            }
        } catch (e: Exception) {
            // The error is logged and null is returned, so request reports succeed = false with no
            // data.
            NovelLog.error(tag, "[chapterDetail] ${e.message}")
            null
        }
    }
}
