/*
 * Deserializes a book response into a NovelInfo, taking the book_info object as the book and
 * attaching the item_list ids as its chapter list.
 */
package com.bytedance.novel.data

import com.bytedance.novel.data.item.NovelInfo
import com.bytedance.novel.proguard.GsonProvider
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class NovelInfoAdapter : JsonDeserializer<NovelInfo?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NovelInfo? {
        val jsonObject = json?.asJsonObject
        jsonObject?.run {
            val itemInfoJson = get("book_info").toString()
            // A separate plain Gson parses book_info, and a null result makes the whole
            // deserialization return null.
            var itemInfo = Gson().fromJson(itemInfoJson,NovelInfo::class.java) ?: return null
            val chapterList = get("item_list").toString()
            // chapterList is replaced only when item_list parses to a non-null list; otherwise it
            // keeps whatever book_info provided.
            GsonProvider.gson.fromJson<ArrayList<String>>(chapterList, object : TypeToken<ArrayList<String>>() {}.type)?.let { itemInfo.chapterList = it }
            return itemInfo
        }
        // A null JSON element yields null.
        return null
    }
}
