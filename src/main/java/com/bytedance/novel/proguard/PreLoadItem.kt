package com.bytedance.novel.proguard

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 预加载请求实体
 *
 * @param url 请求地址
 * @param method 请求方法
 * @param data 请求参数
 * @param needCommonParams 是否携带公共参数
 */
class PreLoadItem(
    @SerializedName("url") val url: String = "",
    @SerializedName("method") val method: String = "GET",
    @SerializedName("data") val data: JsonObject = JsonObject(),
    @SerializedName("needCommonParams") val needCommonParams: Boolean = true
) {

    /**
     * 比较请求项相等性
     * 1. 请求地址去除首尾空白后相等
     * 2. 请求方法相等（忽略大小写）
     * 3. 一方请求参数为另一方请求参数的子集
     *
     * @param other 另一个请求项
     *
     * @return 是否相等
     */
    override fun equals(other: Any?) =
        (other is PreLoadItem) && url.trim() == other.url.trim() && other.method.equals(
            method,
            true
        ) && other.data.isSubWith(data)


    /**
     * Hashes url, method and the full data without trimming or case folding, so map lookups only
     * find items built identically. Looser matches need equals.
     */
    override fun hashCode() = (url.hashCode() * 31 + method.hashCode()) * 31 + data.hashCode()

    companion object {
        private val TAG = NovelLog.buildTag("PreLoadItem")
    }
}
