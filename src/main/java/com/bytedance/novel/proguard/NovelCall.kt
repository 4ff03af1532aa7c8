/*
 * Adapts a Request to Call<T>. enqueue installs a result callback on the request and then passes
 * the request to Docker's network proxy, so the request already carries the callback when it runs.
 * The callback parses the reply JSON with Gson into the first type argument of returnType. It
 * reports onResponse only for a non-null payload, and failed replies, null payloads and parse
 * errors go to onFailure. With allowEmpty set, the callback returns at once and the caller's
 * Callback is never called.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.docker.Docker
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class NovelCall<T>(var request: Request?, var returnType: Type, var executed: Boolean, var allowEmpty: Boolean) : Call<T> {

    private val TAG = "NovelCall"

    override fun enqueue(callback: Callback<T>) {
        request?.callback = onResult@{
            if (allowEmpty) return@onResult
            executed = true
            if (it.succeed) {
                try {
                    // A null code becomes -1. Example: for returnType Call<SearchResultResponse>,
                    // the data is parsed as SearchResultResponse.
                    val resp = SsResponse<T>(it.code
                            ?: -1,
                            true,
                            GsonProvider.gson.fromJson<T>(it.data, getResponseType(returnType)),
                            it)
                    if (resp.payload == null) {
                        callback.onFailure(this@NovelCall, Exception("body is null"))
                    } else {
                        callback.onResponse(this@NovelCall, resp)
                    }
                } catch (t: Throwable) {
                    NovelLog.error(TAG, "[enqueue] error ${t.message}")
                    callback.onFailure(this@NovelCall, t)
                }
            } else {
                //  error
                NovelLog.error("NovelSdk", "[enqueue] failed")
                // For a failed reply, the response data becomes the exception message.
                callback.onFailure(this@NovelCall, Exception(it.data))
            }
        }
        request?.let { request ->
            Docker.getInstance()?.getNetworkProxy()?.execute(request)
        }
    }

    /**
     * Unwraps the Call<...> return type, and a raw, unparameterized type throws.
     */
    fun getResponseType(type: Type): Type {
        if (type !is ParameterizedType) {
            throw IllegalArgumentException(
                    "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>")
        }
        return getTypeArgument(0, type)
    }

    fun getTypeArgument(index: Int, type: ParameterizedType): Type {
        val actualTypeArguments = type.actualTypeArguments
        // The index must lie in [0, size); for Call<Foo> only index 0 is valid.
        if (index !in (0 until actualTypeArguments.size)) {
            throw IllegalArgumentException("Index $index not in range [0,${actualTypeArguments.size}) for $type")
        }
        val typeArgument = actualTypeArguments[index]
        // A wildcard such as Call<? extends Foo> resolves to its first upper bound, Foo.
        return if (typeArgument is WildcardType) typeArgument.upperBounds[0] else typeArgument
    }

}
