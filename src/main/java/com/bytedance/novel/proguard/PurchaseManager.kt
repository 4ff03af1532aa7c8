/*
 * Manages paid reading for one reader client: whether auto-pay is on, switching it on the server,
 * refreshing a chapter once bought, and whether the auto-pay switch may be shown. A local
 * autoPayStatus, written by setAutoPayWithCallback, takes priority over the server flag cached
 * with the current chapter's details. init must run before any auto-pay request, because it fills
 * the lateinit retrofit locator from HttpClient. resolvePurchaseType in the companion is a pure
 * helper that picks a payment mode code from account funds and the discounted price.
 */
package com.bytedance.novel.proguard

import android.text.TextUtils
import com.bytedance.novel.base.BaseComponent
import com.bytedance.novel.data.ChapterPurchaseInfo
import com.bytedance.novel.data.NovelAccountInfo
import com.bytedance.novel.data.PayResponseData
import com.bytedance.novel.data.PurchaseStatus
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.data.net.HttpClient
import com.bytedance.novel.data.net.inter.SetAutoPayInterface
import com.bytedance.novel.data.storage.ChapterDetailStorage
import com.bytedance.novel.data.storage.getStorageImpl

class PurchaseManager : BaseComponent() {
    /**
     * Pending task cancelled in onDestroy unless it already reports that it is disposed.
     */
    private var disposable: AdRequestTask? = null
    /**
     * Set in init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var retrofit: ServiceLocator
    val pendingChapterIds: HashSet<String> = HashSet()
    /**
     * -1 means no choice has been made in this instance; setAutoPayWithCallback writes 1 for on
     * and 0 for off.
     */
    var autoPayStatus = -1
    private var autoPayRequested = false
    /**
     * Returns the local choice when there is one, else the autoPayStatus stored in the cached
     * NovelChapterDetailInfo of the current page. Example: with autoPayStatus -1 and the page
     * cached with pay status 1, the result is true; with no current page or no cache entry, it is
     * false.
     */
    fun isAutoPayEnabled(): Boolean {
        if (autoPayStatus >= 0) {
            //用户操作优先
            return autoPayStatus == 1
        }
        if (client.frameController.currentPage == null) {
            return false
        }
        val chapterInfo = client.frameController.currentPage!!
        val chapterId = chapterInfo.chapterId
        val pair =
            getStorageImpl(ChapterDetailStorage::class.java)
                .getCache(chapterId)
        // A cache miss gives null, which makes the result false.
        val chapterDetailInfo = pair as NovelChapterDetailInfo?
        return chapterDetailInfo != null && chapterDetailInfo.novelData.payStatus.autoPayStatus == 1
    }


    override fun init() {
        retrofit = HttpClient.instance.client
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.let {
            if (it.isDisposed()) return
            it.dispose()
        }
    }

    /**
     * True only when the chapter's book has vipBook equal to 1 and UserManager reports the user as
     * VIP.
     */
    fun isVipBookFreeForUser(chapter: NovelChapterDetailInfo): Boolean {
        val bVipFree = chapter.novelData.vipBook == 1
        val userManager = client.getManager(UserManager::class.java)
        return bVipFree && userManager.isVip
    }

    //自动购买开关
    fun setAutoPay(bookId: String, isAutoPay: Boolean) {
        setAutoPayWithCallback(bookId, isAutoPay, null)
    }

    /**
     * Stores the choice locally before sending it, so isAutoPayEnabled reflects it at once and
     * keeps it even if the request fails. Without a callback, the outcome goes to AutoPayCallback,
     * which only logs.
     */
    fun setAutoPayWithCallback(
        bookId: String,
        isAutoPay: Boolean,
        callback: ResultObserver<PayResponseData>?
    ) {
        NovelLog.debug(TAG, "set auto pay $bookId")
        autoPayRequested = true
        autoPayStatus = if (isAutoPay) 1 else 0
        var observable = ResultObservable.create<PayResponseData>(object :
            ObservableAction<PayResponseData> {
            override fun subscribe(subscriber: ResultEmitter<PayResponseData>) {
                // The service is looked up inside subscribe, and the request carries autoPayStatus
                // as read at that moment.
                val service = retrofit.getService(
                    SetAutoPayInterface::class.java
                )!!
                service.set(bookId, autoPayStatus)
                    .enqueue(object : Callback<PayResponseData> {
                        override fun onFailure(call: Call<PayResponseData>, t: Throwable) {
                            subscriber.onError(t)
                        }

                        override fun onResponse(
                            call: Call<PayResponseData>,
                            response: SsResponse<PayResponseData>
                        ) {
                            // A non-successful HTTP status becomes an error carrying the HTTP
                            // code.
                            if (!response.isSuccessful) {
                                subscriber.onError(
                                    Throwable("https error:" + response.code)
                                )
                                return
                            }
                            val rsp = response.body
                            // A missing body or any business code other than "0" is an error;
                            // TextUtils.equals also copes with a null code.
                            if (rsp == null || !TextUtils.equals(rsp.code, "0")) {
                                subscriber.onError(
                                    Throwable("response error code:" + response.body?.code)
                                )
                                return
                            }
                            subscriber.onNext(rsp)
                        }
                    })
            }
        })
        // Only one observer is attached: the caller's, or the logging AutoPayCallback.
        if (callback != null) {
            observable.subscribe(callback)
        } else {
            observable.subscribe(AutoPayCallback())
        }
    }

    /**
     * Default observer for setAutoPay: logs the server log id on success and the throwable on
     * failure, and does nothing on subscribe or complete.
     */
    class AutoPayCallback : ResultObserver<PayResponseData> {
        override fun onNext(t: PayResponseData) {
            NovelLog.error(
                TAG,
                "set auto pay success:" + t.logId
            )
        }

        override fun onError(t: Throwable) {
            NovelLog.error(TAG, "set auto pay failed:$t")
        }

        override fun onSubscribe(d: AdRequestTask) {
        }

        override fun onComplete() {
        }
    }
    /**
     * Runs after a chapter is bought. It reloads the chapter in the frame controller, posts a
     * ChapterEvent of type 4 on the event bus and marks the catalog entry PAID. The frame
     * controller must be an AudioMonitorNovelFrameController, or the cast throws.
     */
    fun refreshCurrentChapter(bookId: String, chapterId: String) {
        NovelLog.debug(TAG, "refreshCurrentChapter")
        (client.frameController as AudioMonitorNovelFrameController).loadChapter(chapterId)
        val chapterEvent = ChapterEvent(bookId, chapterId, 0)
        chapterEvent.setType(4)
        client.eventBus.post(chapterEvent)
        val catalogItem = client.indexProvider.getItem(
            chapterId
        )
        // A chapter missing from the index is reloaded and announced but not marked. A found one
        // is set to PAID, and the whole catalog is passed back to updateCatalog.
        if (catalogItem != null) {
            val chapterCatalogItem = catalogItem as ChapterCatalogItem
            chapterCatalogItem.chapterInfo.purchaseStatus = PurchaseStatus.PAID.value
            client.indexProvider.updateCatalog(
                client.indexProvider.catalog
            )
        }
    }


    /**
     * Checks run in order, and the first that matches hides the switch and logs why. The result is
     * true only for a logged-in, non-VIP user on a chapter that is not a story, ad, whole-book
     * purchase or free book. A VIP user on a VIP book gets its own message; any other VIP user is
     * caught by the last check.
     */
    fun canShowAutoPaySwitch(chapter: NovelChapterDetailInfo): Boolean {
        // A missing BUSINESS service yields a null token, which is treated as logged out.
        val accountToken =
            (ServiceManager.getService("BUSINESS") as BusinessService?)
                ?.getAccountToken()
        if (TextUtils.isEmpty(accountToken)) {
            NovelLog.debug(
                TAG, "hide auto pay switch because unLogin"
            )
            return false
        }
        if (BookTypeChecker.isStoryBook(chapter)) {
            NovelLog.debug(
                TAG,
                "hide auto pay switch because is story book"
            )
            return false
        }
        if (BookTypeChecker.isAdBook(chapter)) {
            NovelLog.debug(
                TAG,
                "hide auto pay switch because it is ad book"
            )
            return false
        }
        if (BookTypeChecker.isWholeBookBuy(chapter)) {
            NovelLog.debug(
                TAG,
                "hide auto pay switch because it is whole book buy"
            )
            return false
        }
        if (isVipBookFreeForUser(chapter)) {
            NovelLog.debug(
                TAG,
                "hide auto pay switch because it is vip look vip book"
            )
            return false
        }
        if (BookTypeChecker.isFreeBook(chapter)) {
            NovelLog.debug(
                TAG,
                "hide auto pay switch because it is free book"
            )
            return false
        }
        if (client.getManager(UserManager::class.java).isVip) {
            NovelLog.info(
                TAG,
                "hide auto pay switch because user is vip"
            )
            return false
        }
        return true
    }
    companion object {
        private const val TAG = "NovelSdk.PurchaseManager"

        // Picks the payment mode code by comparing tickets and balance with the discounted price.
        fun resolvePurchaseType(
            purchaseInfo: ChapterPurchaseInfo,
            accountInfo: NovelAccountInfo
        ): Int {
            // Tickets alone covering the price are checked first; otherwise the sum must strictly
            // exceed the price. Example with a discount price of 100: ticket 100 gives 30; ticket
            // 60 plus balance 50 (110) gives 40; ticket 60 plus balance 40 (exactly 100) gives 20.
            return if (accountInfo.ticket >= purchaseInfo.data.discountPrice) {
                30
            } else if ((accountInfo.balance + accountInfo.ticket) > purchaseInfo.data.discountPrice) {
                40
            } else {
                20
            }
        }



    }

}
