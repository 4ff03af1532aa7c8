/*
 * Caches network responses keyed by PreLoadItem so a later request can reuse them. load wraps
 * fetchFromNetwork in a FutureTask, stores it in taskMap and runs it on TaskExecutor. getCached
 * looks for a task whose key equals the item and gives it to a FutureRunner, which waits for the
 * result, passes it to the callback and then removes the map entry. preload and getCached act only
 * while the enabled flag in the companion is on; setEnabled or initEnableInfo sets that flag for
 * every instance.
 */
package com.bytedance.novel.proguard

import android.net.Uri
import com.bytedance.novel.channel.JSDocker
import com.google.gson.reflect.TypeToken
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask

/**
 * 预加载
 */
class PreLoader {
    /**
     * Maps each requested item to its fetch task; entries are added by load and removed by
     * FutureRunner once a result has been delivered.
     */
    private var taskMap = ConcurrentHashMap<PreLoadItem, FutureTask<Response?>>()

    /**
     * 预加载请求
     *
     * @param item 请求项
     */
    fun preload(item: PreLoadItem?) {
        // load itself is not gated, so callers that bypass preload fetch even when preloading is
        // off.
        if (enabled) {
            load(item)
        }
    }

    /**
     * 加载请求
     *
     * @param item 请求项
     */
    fun load(item: PreLoadItem?) {
        if (item != null) {
            NovelLog.debug(TAG, "[load] ${item.url}")
            val task = taskMap[item]
            // A task that is still running is reused. A finished or cancelled one is replaced by a
            // fresh fetch under the same key.
            if (task != null && !task.isDone && !task.isCancelled) {
                NovelLog.debug(TAG, "[load] running")
            } else {
                val loadTask =
                    FutureTask<Response?> {
                        NovelLog.debug(TAG, "[load] loadStart")
                        fetchFromNetwork(item)
                    }
                // The task is stored before it is submitted, so a getCached call made meanwhile
                // can already find it and wait on it.
                taskMap[item] = loadTask
                TaskExecutor.getExecutor().execute(TaskRunnable(loadTask))
            }
        } else {
            NovelLog.error(TAG, "[load] null")
        }
    }

    /**
     * 获取请求
     *
     * @param item 请求项
     * @param callback 获取到请求回调
     *
     * @return 是否命中
     */
    fun getCached(item: PreLoadItem, callback: ((Response) -> Unit)?): Boolean {
        if (enabled) {
            NovelLog.debug(TAG, "[get] get task ${item.url}")
            // 找到对应的请求任务
            taskMap.forEach {
                val key = it.key
                if (key == item) {
                    // 任务已完成或仍在运行时，等待请求结果
                    val task = it.value
                    if (task.isDone || !task.isDone && !task.isCancelled) {
                        NovelLog.debug(TAG, "[get] hit task")
                        // The callback runs later on an executor thread, not inside this call.
                        TaskExecutor.getExecutor().execute(
                            FutureRunner(
                                task,
                                key,
                                this,
                                item,
                                callback
                            )
                        )
                        // Stops at the first matching key; any other matching keys are left in the
                        // map.
                        return true
                    }
                }
            }
            NovelLog.debug(TAG, "[get] no task")
        }
        return false
    }

    /**
     * 销毁
     */
    fun destroy() {
        NovelLog.error(TAG, "[destroy]")
    }

    /**
     * 请求数据
     *
     * @param item 预加载请求项
     *
     * @return 请求响应
     */
    private fun fetchFromNetwork(item: PreLoadItem): Response? {
        val baseUrl = item.url.let { url ->
            if (url.startsWith("https://")) {
                url
            } else {
                val path = if (url.startsWith("/")) url else "/$url"
                "https://${JSDocker.getInstance()?.networkProxy?.getName()}$path"
            }
        }
        val query = item.data.entrySet().joinToString("") { "&${URLEncoder.encode(it.key)}=${URLEncoder.encode(it.value.asString)}" }
        val url = Uri.parse(baseUrl).buildUpon()
        if (item.needCommonParams) {
            // Common params are appended before the item's own data; nothing is added when
            // JSDocker, webUIProxy or queryParams is null.
            JSDocker.getInstance()?.webUIProxy?.queryParams()?.forEach {
                url.appendQueryParameter(it.key, it.value)
            }
        }
        // Values are read with asString, so each data value must be a JSON primitive; otherwise
        // the exception ends up in the FutureTask and surfaces in FutureRunner.
        item.data.entrySet().forEach {
            url.appendQueryParameter(it.key, it.value.asString)
        }
        val fullUrl = url.build().toString()
        // The comparison is case-sensitive, so only the exact string "POST" gets the form content
        // type.
        val type = if (item.method == "POST") "application/x-www-form-urlencoded" else "application/json"
        // The result is null when JSDocker or its networkProxy is null, and FutureRunner then
        // skips the callback.
        val response = JSDocker.getInstance()?.networkProxy?.execute(Request(fullUrl, item.method, "", type, HashMap(), null, null))
        NovelLog.debug(TAG, "[request] finish")
        return response
    }

    companion object {
        private val TAG = NovelLog.buildTag("PreLoader")

        /**
         * Shared by all PreLoader instances and off until set, so preload and getCached do nothing
         * by default.
         */
        private var enabled = false

        fun setEnabled(flag: Boolean) {
            enabled = flag
        }

        /**
         * Nothing changes if JSDocker or webUIProxy is null; otherwise the flag is set whenever
         * the proxy reports.
         */
        fun initEnableInfo() {
            // 开启状态: 是否开启预加载
            JSDocker.getInstance()?.webUIProxy?.getPreLoadEnableInfo {
                NovelLog.debug(TAG, "[initEnableInfo] $it")
                setEnabled(it)
            }
        }

        fun parseItems(str: String?): Array<PreLoadItem>? {
            if (str == null) {
                return null
            }
            // The string is URL-decoded and then parsed as a JSON array of PreLoadItem; a null
            // input or any decode or parse error yields null.
            return try {
                GsonProvider.gson.fromJson(URLDecoder.decode(str), object : TypeToken<Array<PreLoadItem>>() {}.type)
            } catch (throwable: Throwable) {
                null
            }
        }

    }

    /**
     * Runs on the executor for one cache hit: it blocks until the fetch finishes, then delivers
     * the result and removes the entry.
     */
    private class FutureRunner(
        private val task: FutureTask<Response?>,
        private val key: PreLoadItem,
        private val preLoader: PreLoader,
        private val item: PreLoadItem,
        private val callback: ((Response) -> Unit)?
    ) : BaseRunnable() {
        override fun run() {
            NovelLog.debug(TAG, "[get] task running")
            // If get throws, e.g. because the fetch threw or was cancelled, an empty Response is
            // used instead.
            val response = try {
                task.get()
            } catch (e: Exception) {
                NovelLog.error(TAG, "[get] task failed")
                // A failed call (defaults), so a getCached hit still gets its callback.
                Response()
            }
            // A null result from fetchFromNetwork skips the callback entirely.
            response?.run {
                callback?.invoke(this)
            }
            NovelLog.debug(TAG, "[get] task finish")
            // The two-argument remove drops the entry only if it still holds this task, so a newer
            // task stored by load under the same key stays.
            val removedTask = if (preLoader.taskMap.remove(key, task)) task else null
            removedTask?.cancel(false)
        }
    }

    /**
     * Runs the FutureTask on the executor thread; FutureTask stores the result or exception for
     * get.
     */
    private class TaskRunnable(private val task: FutureTask<Response?>) : BaseRunnable() {
        override fun run() {
            task.run()
        }
    }
}
