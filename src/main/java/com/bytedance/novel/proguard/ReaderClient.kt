/*
 * Extends the base reader client with per-reader state: a weak reference to the view, the JS
 * bridge, a key-value helper, a cache of managers keyed by class name, and the config parsed by
 * open(). open() fills both this client's config and a shared static one, and it attaches the
 * client to the storage singleton. The two refresh paths drop cached chapter data, reload the
 * current chapter through the frame controller, dispatch a load request, mark the catalog entry
 * paid and stop audio. release() destroys the managers and then drops the bridge, the view
 * reference and the data source.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.bytedance.novel.base.BaseManager
import com.bytedance.novel.data.NovelDataManager
import com.bytedance.novel.data.NovelSimpleInfo
import com.bytedance.novel.data.PurchaseStatus
import com.bytedance.novel.data.item.NovelInfo
import com.bytedance.novel.data.source.NovelDataSource
import com.bytedance.novel.data.storage.ChapterDetailStorage
import com.bytedance.novel.data.storage.ChapterPurchaseStorage
import com.bytedance.novel.data.storage.NovelChapterInfoStorage
import com.bytedance.novel.data.storage.SuperStorage
import com.bytedance.novel.data.storage.getStorageImpl
import com.dragon.reader.lib.NovelReaderView
import com.bytedance.novel.service.impl.js.ReaderJSBridge
import android.widget.Toast
import java.lang.ref.WeakReference
import org.json.JSONObject
import com.dragon.reader.lib.BaseReaderClient
import com.dragon.reader.lib.BookData
import com.dragon.reader.lib.PageArgs
import com.dragon.reader.lib.LoadRequest
import com.dragon.reader.lib.TaskEndArgs
import com.dragon.reader.lib.Observer
import com.dragon.reader.lib.ReaderResult
import com.bytedance.novel.proguard.AudioMonitorNovelFrameController as FrameControllerImpl

class ReaderClient internal constructor(builder: BaseReaderClient.Builder, private var lifecycleOwner: LifecycleOwner, private var dialogManager: DialogManager) : BaseReaderClient(builder) {

    /**
     * getReaderView and release check isInitialized, but getReaderLayout throws if setReaderView
     * was never called.
     */
    private lateinit var readerLayout: WeakReference<NovelReaderView>

    private var jsBridge: ReaderJSBridge? = null

    private var helper: KeyValueStore? = null

    private var startTime: Long = 0

    private var tag = "ReaderClientWrapper"

    /**
     * Holds one instance per manager class, created lazily by getManager and destroyed in release.
     */
    private val managers = hashMapOf<String, BaseManager>()

    val config = InitPara()

    companion object {

        // Shared by every client and overwritten by each call to open(), so it reflects the most
        // recently opened book.
        private val SHARED_CONFIG: InitPara = InitPara()
        
        val sharedConfig: InitPara
            get() {
                return SHARED_CONFIG
            }
    }

    fun getReaderLayout(): WeakReference<NovelReaderView> {
        return readerLayout
    }

    fun getJsBridge(): ReaderJSBridge? {
        return jsBridge
    }

    fun getHelper(): KeyValueStore? {
        return helper
    }

    fun getStartTime(): Long {
        return startTime
    }

    override fun release() {
        super.release()
        // Each manager is destroyed before the map is cleared, so a later getManager call builds
        // fresh instances.
        for ((_, value) in managers) {
            value.onDestroy()
        }
        managers.clear()
        jsBridge?.setHasRelease(true)
        jsBridge = null
        if (::readerLayout.isInitialized) {
            readerLayout.clear()
        }
        getDataSource()?.onDestroy()
    }

    fun getReaderView(): NovelReaderView? {
        if (::readerLayout.isInitialized) {
            return readerLayout.get()
        }
        return null
    }

    fun getCurrentChapterId(): String {
        val cid = getFrameController()?.getCurrentFrame()?.getChapterId() ?: ""
        // Falls back to the chapter id from the opening URL while no frame, or no chapter id, is
        // available yet.
        if (TextUtils.isEmpty(cid)) {
            return config.chapterId
        }
        return cid
    }

    fun getChapterGroupId(): String {
        val cid = getCurrentChapterId()
        val chapterInfo = getStorageImpl(NovelChapterInfoStorage::class.java).getCache(cid)
        val groupId = chapterInfo?.groupId ?: ""
        // Falls back to the chapter id when there is no cached info or its groupId is empty. For
        // example, chapter "c1" with groupId "" returns "c1".
        return if (TextUtils.isEmpty(groupId)) {
            getCurrentChapterId()
        } else {
            groupId
        }
    }

    fun getBookInfo(): NovelInfo? {
        val book = getBookInfoProvider()?.getBookData()
        // Only NovelSimpleInfo book data carries a NovelInfo; any other type gives null.
        return if (book is NovelSimpleInfo) {
            book.novelInfo
        } else null
    }

    /**
     * 刷新当前页面
     */
    fun reloadCurrentPage(): ReaderResult {
        return refreshReader(0)
    }

    /**
     * Unlike refreshReader, this removes only the current chapter's entries from the three
     * storages and loads with type 0.
     */
    fun refreshCurrentChapter() {
        NovelLog.debug("NovelSdk.ReaderJSBridge", "refreshCurrentChapter")
        val cid = getCurrentChapterId()
        val book = getBookInfoProvider().getBookData()
        val bookId = book.bookId
        getFrameController().setPageArgs(PageArgs())
        val storageImpl = getStorageImpl(NovelChapterInfoStorage::class.java)
        val purchaseStorage = getStorageImpl(ChapterPurchaseStorage::class.java)
        val chapterDetailStorage = getStorageImpl(ChapterDetailStorage::class.java)
        purchaseStorage.deleted(cid)
        storageImpl.deleted(cid)
        chapterDetailStorage.deleted(cid)
        storageImpl.getCache(cid)?.let {
            it.purchaseStatus = PurchaseStatus.PAID.value
        }
        (getFrameController() as FrameControllerImpl).loadChapter(cid)
        // The LoadRequest takes the book id, the chapter id and a type, here 0.
        getTaskDispatcher().dispatch(LoadRequest(bookId, cid, 0).apply {
            setLoadPolicy(4)
        })
        val tmp = getIndexProvider().getIndexData(cid)
        tmp?.let {
            (it as ChapterCatalogItem).chapterInfo.purchaseStatus = PurchaseStatus.PAID.value
            // Passes the same list back after changing an entry in place.
            getIndexProvider().setIndexList(getIndexProvider().getIndexList())
        }
        // Moves the current index back to the refreshed chapter.
        getIndexProvider().setCurrentIndex(getIndexProvider().indexOf(cid))

        AudioPlayerController.stopAudio()
    }

    fun needsRefresh(): Boolean {
        // The non-short-circuit or is true when either feed flag is set.
        return config.fromFeed or config.fromFeedRecommendContinue
    }

    /**
     * Handles the add-to-shelf result. On success it marks the book as in shelf, writes it back,
     * reports the event and fetches the novel info again.
     */
    inner class AddToShelfCallback(private val bookData: BookData, private val client: ReaderClient) : ResultObserver<String> {
        override fun onSubscribe(d: AdRequestTask) {
        }

        override fun onError(e: Throwable) {
            NovelLog.error("NovelSdk.CustomReaderMenuDialog", "failed " + e.message)
            Toast.makeText(client.getContext(), "加入书架失败", Toast.LENGTH_SHORT).show()
        }

        override fun onComplete() {
        }

        override fun onNext(t: String) {
            val book = client.getBookInfoProvider().getBookData()
            if (book is NovelSimpleInfo) {
                book.inShelf = "1"
                client.getBookInfoProvider().setBookData(book)
            }
            client.logAddBookshelf()
            // The cast holds because addToBookShelf creates this callback only for NovelSimpleInfo
            // data.
            NovelDataManager.getNovelInfoById((bookData as NovelSimpleInfo).bookId, client.config.dataSourceKey)
            NovelLog.error("NovelSdk.CustomReaderMenuDialog", "succeed $t")
        }
    }

    internal fun addToBookShelf() {
        val book = getBookInfoProvider()?.getBookData()
        // Returns early for missing or non-NovelSimpleInfo data, or when inShelf is already "1",
        // so repeated taps do not send the request again.
        if (book == null || book !is NovelSimpleInfo || book.inShelf == "1") {
            return
        }
        val callback = AddToShelfCallback(book, this)
        getDataSource()?.addToBookShelf(book, callback)
    }

    /**
     * Builds the add_bookshelf event from the fixed init parameters, the book info and the current
     * chapter. A missing book gives empty novel_id and genre. ReportManager is created on first
     * use through getManager.
     */
    internal fun logAddBookshelf() {
        val report = getManager(ReportManager::class.java)
        val fixedParas = config.fixedInitParaObject
        val bookInfo = getBookInfo()
        val cid = getCurrentChapterId()
        val paras = JSONObject()
                .put("log_pb", fixedParas.optString("log_pb"))
                .put("platform", "2")
                .put("button_name", "concern")
                .put(
                        "bookshelf_type", "novel"
                )
                .put("novel_id", bookInfo?.bookId ?: "")
                .put("is_novel", "1")
                .put("genre", bookInfo?.genre ?: "")
                .put("category_name", fixedParas.optString("category_name"))
                .put("item_id", cid)
                .put("group_id", fixedParas.optString("group_id"))
                .put("parent_enterfrom", fixedParas.optString("parent_enterfrom", ""))
                .put("enter_from", fixedParas.optString("enter_from", ""))
                .put("is_novel_reader", "1")
                .put("category_name", fixedParas.optString("category_name"))
        report.report("add_bookshelf", paras)
    }

    fun isBookIdEmpty(): Boolean {
        // Checks config.dataSourceKey; it is true when that key is null or empty.
        return TextUtils.isEmpty(config.dataSourceKey)
    }

    /**
     * Looked up by key on every call rather than cached.
     */
    fun getDataSource() =
            NovelDataSource.getDataSource(config.dataSourceKey)

    fun getLifecycleOwner(): LifecycleOwner {
        return lifecycleOwner
    }

    internal fun setJsBridge(jsBridge: ReaderJSBridge?) {
        this.jsBridge = jsBridge
    }

    internal fun setHelper(helper: KeyValueStore?) {
        this.helper = helper
    }

    /**
     * On a cache miss it creates the manager with newInstance, so the class needs an accessible
     * no-argument constructor. It attaches this client before caching the manager under the class
     * name.
     */
    fun <T : BaseManager> getManager(cls: Class<T>): T {
        var manager = managers[cls.name]
        if (manager != null) {
            try {
                return manager as T
            } catch (e: Throwable) {
                // A failed cast falls through and replaces the cached manager with a new instance
                ErrorReporter.report("get manager failed it=" + manager.javaClass.name + " and t=" + cls.name)
            }
        }

        manager = cls.newInstance()
        manager.attachClient(this)
        managers[cls.name] = manager
        return manager as T
    }

    fun open(url: String, novelId: String, context: Context) {
        // The start time is taken from elapsedRealtime, so it is not affected by wall-clock
        // changes.
        startTime = SystemClock.elapsedRealtime()
        sharedConfig.parseUri(url, novelId, context)
        config.parseUri(url, novelId, context)
        SuperStorage.INSTANCE.attachClient(this)
    }

    fun setReaderView(readerLayout: NovelReaderView) {
        this.readerLayout = WeakReference(readerLayout)
    }

    /**
     * Clears all three storages entirely, reloads the current chapter with the given type and
     * refreshes the view. It returns as soon as the load is dispatched, before it completes.
     */
    fun refreshReader(type: Int): ReaderResult {
        NovelLog.debug("NovelSdk.ReaderJSBridge", "refresh reader")
        val cid = getCurrentChapterId()
        val book = getBookInfoProvider().getBookData()
        val bookId = book.bookId
        getFrameController().setPageArgs(PageArgs())
        val storageImpl = getStorageImpl(NovelChapterInfoStorage::class.java)
        val purchaseStorage = getStorageImpl(ChapterPurchaseStorage::class.java)
        val chapterDetailStorage = getStorageImpl(ChapterDetailStorage::class.java)
        chapterDetailStorage.clear()
        storageImpl.clear()
        purchaseStorage.clear()
        (getFrameController() as FrameControllerImpl).loadChapter(cid)
        getTaskDispatcher().dispatch(LoadRequest(bookId, cid, type).apply {
            setLoadPolicy(4)
        })
        val tmp = getIndexProvider().getIndexData(cid)
        tmp?.let {
            (it as ChapterCatalogItem).chapterInfo.purchaseStatus = PurchaseStatus.PAID.value
            getIndexProvider().setIndexList(getIndexProvider().getIndexList())
        }
        getReaderView()?.onRefresh()
        // Stop audio once the reload task has finished, then stop listening
        getTaskDispatcher().addObserver(object : Observer<TaskEndArgs> {
            // Removes itself on the first task-end event, so stopAudio runs once per refresh.
            override fun onEvent(taskEndArgs: TaskEndArgs) {
                getTaskDispatcher().removeObserver(this)
                AudioPlayerController.stopAudio()
            }
        })
        return ReaderResult.create()
    }

    fun submitTask(callback: Runnable): Boolean {
        // Returns whatever the dialog manager's queue reports.
        return dialogManager.enqueue(callback)
    }
}

/** The reader client under the name most of the SDK's files use. */
typealias ReaderClientWrapper = ReaderClient
