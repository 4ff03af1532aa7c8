/*
 * Builds dynamic proxies for annotated service interfaces and turns each method call into a
 * Request wrapped in a NovelCall. invoke reads the method annotation for the verb and path:
 * JsMethod gives post and MethodName gives get. It then prefixes baseUrl and sorts the arguments
 * by their parameter annotations into a name map, form pairs, query pairs or a tag. MethodMarker
 * or Marker then picks a form-urlencoded or a JSON body. For methods with neither verb annotation,
 * the proxy returns null.
 */
package com.bytedance.novel.proguard

import android.text.TextUtils
import com.bytedance.novel.channel.JSDocker
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class RetrofitBridge(var baseUrl: String = "") : ServiceLocator, InvocationHandler {

    private val TAG: String = "DemoRetrofitBridge"

    override fun <T : Any> getService(t: Class<T>): T? {
        // Every call on the returned proxy goes to invoke below.
        return Proxy.newProxyInstance(t.classLoader, arrayOf(t), this) as T
    }

    companion object {
        // 1: form-urlencoded, 2: json
        fun getHttpMethod(method: Method?): Int{
           method?.annotations?.forEach { annotation ->
               if (annotation is MethodMarker) return 1
               if (annotation is Marker) return 2
           }
            return 1
        }

        /**
         * Returns (verb, path) from the first JsMethod or MethodName annotation found, or null if
         * there is none.
         */
        fun getMethodAndPath(method: Method?): Pair<String, String>? {
            method?.annotations?.forEach {
                if (it is JsMethod) {
                    return Pair("post", it.name)
                } else if (it is MethodName) {
                    return Pair("get", it.value)
                }
            }
            return null
        }

        // Triple(parameter kind, parameter index, annotation value)
        fun parseParamAnnotations(method: Method): ArrayList<Triple<Int, Int, String>> {
            val triList = arrayListOf<Triple<Int, Int, String>>()
            val paramAnnotationsList = method.parameterAnnotations
            if (paramAnnotationsList != null && paramAnnotationsList.isNotEmpty()) {
                for (index in paramAnnotationsList.indices) {
                    val paramAnnotationArray = paramAnnotationsList[index]
                    paramAnnotationArray.forEach {
                        when {
                            it is JsParam -> triList.add(Triple(3, index, it.name))
                            it is ParamKey -> triList.add(Triple(1, index, it.key))
                            it is NamedParam -> triList.add(Triple(2, index, it.value))
                            it is ParamTag -> triList.add(Triple(4, index, ""))
                            else -> triList.add(Triple(-1, index, ""))
                        }
                    }
                }
            } else {
                return arrayListOf()
            }
            return triList
        }
    }

    override fun invoke(proxy: Any, method: Method, args: Array<Any>): Any? {
        val methodAndPath = getMethodAndPath(method)
        val paramList = parseParamAnnotations(method)
        if (methodAndPath != null) {
            val httpMethod = methodAndPath.first
            var baseUrlMethod = methodAndPath.second
            // Example: baseUrl "base/" and path "/api/x" give "base/api/x", because only the first
            // '/' is stripped. An empty baseUrl leaves the path unchanged.
            if (!TextUtils.isEmpty(baseUrl)) {
                if (baseUrlMethod.startsWith("/"))
                    baseUrlMethod = baseUrlMethod.replaceFirst("/", "")
                baseUrlMethod = baseUrl + baseUrlMethod
            }
            val nameParamMap = hashMapOf<String, String>()
            var reqTag = "" //requestTag
            val httpParam = arrayListOf<Pair<String, String>>()
            val httpJsParam = arrayListOf<Pair<String, String>>()
            // Arguments are looked up by parameter position, and triples of kind -1 match no
            // branch, so they are ignored.
            paramList.forEach {
                when (it.first) {
                    1 -> {
                        nameParamMap[it.third] = args[it.second].toString()
                    }
                    2 -> {
                        httpParam.add(Pair(it.third, args[it.second].toString()))
                    }
                    3 -> {
                        httpJsParam.add(Pair(it.third, args[it.second].toString()))
                    }
                    4 -> {
                        reqTag = args[it.second].toString()
                    }
                }
            }
            // Query pairs from the web UI proxy are appended after the method's own. Example:
            // search("cat") yields "?q=cat&offset=0&limit=10" plus any extra pairs.
            appendQueryMap(httpJsParam)
            // With no pairs, the query string is just "?".
            val queryStr = "?" + NetUtil.buildQuery(httpJsParam)
            val encodeType = getHttpMethod(method)
            // Form encoding sends the NamedParam pairs as the body. JSON sends the ParamTag
            // argument instead, and any NamedParam pairs are not sent.
            val para = if (encodeType == 1) NetUtil.buildQuery(httpParam) else reqTag
            val mediaType = if (encodeType == 1) "application/x-www-form-urlencoded" else "application/json"
            val request = Request(baseUrlMethod + queryStr, httpMethod, para, mediaType, nameParamMap, null, null)
            return NovelCall<Any>(request, method.genericReturnType, true, false)
        }
        return null
    }

    /**
     * Adds the web UI query parameters in place to the given list.
     */
    fun appendQueryMap(queryMap: ArrayList<Pair<String, String>>) {
        val param = JSDocker.getInstance()?.getWebUIProxy()?.queryParams()
        param?.forEach { (t, u) ->
            queryMap.add(Pair(t, u))
        }
    }

}
