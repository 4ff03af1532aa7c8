/*
 * SDK module whose init registers a tag class, sets up disk storage with the global context,
 * starts the init manager and monitors the VIP info request. Its companion keeps process-wide
 * registries of reader interceptors and paging processors.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.base.BaseNovelModule
import com.bytedance.novel.base.ModuleCreateParams
import com.bytedance.novel.base.NovelInitManager
import com.bytedance.novel.base.ReaderInterceptor
import com.bytedance.novel.data.request.NetInterceptor
import com.bytedance.novel.data.storage.v2.DiskStorage
import com.bytedance.novel.docker.Docker

class NovelSdkModule : BaseNovelModule() {
    private fun monitorVipInfo() {
        // 监控会员信息请求
        NetInterceptor.monitorReq("/api/novel/account/v1/vip/info/", "net_vip_info")
    }

    /**
     * The calls here run in a fixed order, so disk storage is initialised before NovelInitManager
     * starts.
     */
    override fun onSDKInit() {
        super.onSDKInit()
        ClassRegistry.register(Tagged::class.java, DefaultTag::class.java)
        DiskStorage.getInstance().init(Docker.getInstance().context)
        NovelInitManager.getInstance().init()
        monitorVipInfo()
    }

    override fun onNovelModuleCreate(params: ModuleCreateParams?) {
    }

    companion object {
        private val interceptors: ArrayList<ReaderInterceptor> = ArrayList()
        private val pagingProcessors: ArrayList<InterceptListener> = ArrayList()

        /**
         * Returns a fresh copy on each read, so callers can change or iterate it without touching
         * the registry.
         */
        val getInterceptors: ArrayList<ReaderInterceptor>
            get () = ArrayList(interceptors)

        val getPagingProcessors: ArrayList<InterceptListener>
            get() = ArrayList(pagingProcessors)

        /**
         * Duplicates are not filtered, so adding the same interceptor twice stores it twice.
         */
        fun addInterceptor(interceptor: ReaderInterceptor) {
            interceptors.add(interceptor)
        }

        fun addPagingProcessor(pagingProcessor: InterceptListener) {
            pagingProcessors.add(pagingProcessor)
        }
    }
}
