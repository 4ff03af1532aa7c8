/*
 * A reader line that shows a purchase web page instead of drawing text. context, readerClient and
 * chapterDetail must be set first; the web view is then built lazily, bound to the client and the
 * line's rect, and returned as the line's view. showPurchaseView attaches it to the top reader
 * layout and loads the pay page. onShow and onHide pass visibility on to it, and onShow also
 * reports the purchase show event.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.view.PurchaseWebView
import org.json.JSONObject
import com.dragon.reader.lib.BaseReaderClient as ReaderClient
import com.dragon.reader.lib.AbsLine
import com.dragon.reader.lib.LineArgs

/**
 * 购买webview视图Line
 */
class PurchaseWebLine : AbsLine() {
    lateinit var context: Context
    lateinit var readerClient: ReaderClient
    lateinit var chapterDetail: NovelChapterDetailInfo

    /**
     * Created only through getPurchaseWebView; onShow and onHide use it directly, so getView or
     * getPurchaseWebView must have run before them.
     */
    private lateinit var webView: PurchaseWebView

    fun getPurchaseWebView(): PurchaseWebView {
        if (!::webView.isInitialized) {
            webView = PurchaseWebView(context)
            webView.bind(readerClient, rectF)
        }
        return webView
    }

    /**
     * Draws nothing; the content comes from the view returned by getView.
     */
    override fun render(args: LineArgs) {
    }

    override fun getHeight(): Float {
        // Matches the reader's content rect, so the line fills a whole page.
        return readerClient.rectProvider.rect.height().toFloat()
    }

    override fun onShow() {
        super.onShow()
        webView.show()
        reportPurchaseShow(chapterDetail)
    }

    override fun onHide() {
        super.onHide()
        webView.hide()
    }

    override fun getView(): View {
        return getPurchaseWebView()
    }

    /**
     * Common parameters are appended only when a BUSINESS service is registered; otherwise the URL
     * is loaded as given.
     */
    fun loadUrl(url: String) {
        getPurchaseWebView().bindDetailInfo(chapterDetail)
        val businessService = ServiceManager.getService(
            "BUSINESS"
        ) as BusinessService?

        if (businessService != null) {
            getPurchaseWebView().loadUrl(
                businessService.appendCommonParams(url)
            )
        } else {
            getPurchaseWebView().loadUrl(url)
        }
    }

    /**
     * 将View添加到父布局里显示
     *
     * @param parentView 父布局
     * @param childView  子view
     */
    fun addViewToLayout(parentView: FrameLayout?, childView: View?) {
        // Returns early when the view is already in this parent; a view held by another parent is
        // detached first, since Android refuses to add a view that still has a parent.
        if (childView == null || parentView == null || childView.parent == parentView) {
            return
        }
        ViewUtils.detachFromParent(childView)
        // Existing FrameLayout params are kept; otherwise -1 by -1 means MATCH_PARENT both ways.
        val lp =
            if (childView.layoutParams is FrameLayout.LayoutParams) childView.layoutParams as FrameLayout.LayoutParams else FrameLayout.LayoutParams(
                -1,
                -1
            )
        parentView.addView(childView, lp)
        childView.requestLayout()
    }

    /**
     * 插入购买integration页面
     *
     * @param topView 顶层布局（阅读器层级）
     */
    fun showPurchaseView(topView: FrameLayout): PurchaseWebView {
        addViewToLayout(topView, getPurchaseWebView())
        loadUrl(
            "https://reader.example/feoffline/novel_reader/page/pay-page.html?reader_theme=" + ThemeState.theme
        )
        return getPurchaseWebView()
    }

    //埋点上报，购买弹窗show
    private fun reportPurchaseShow(info: NovelChapterDetailInfo) {
        // Assumes readerClient is a ReaderClientWrapper; any other type throws ClassCastException.
        // The enter_from fields come from the reader's init parameters.
        val client = readerClient as ReaderClientWrapper
        // When there are no init parameters the optString calls give null, and JSONObject.put with
        // a null value removes the key, so those fields are left out of the report.
        val params = client.config.initParaObject
        val jsonObject = JSONObject()
        val docker: Docker = Docker.getInstance()
        val appInfo = docker.appInfo
        jsonObject.put("result_message", appInfo.getInfo().toString())
        jsonObject.put("app_name", appInfo.appName)
        jsonObject.put("from_channel", appInfo.channel)
        jsonObject.put("group_id", info.groupId)
        jsonObject.put("from_item_id", readerClient!!.chapterIndexProvider.getChapterId(info.itemId))
        jsonObject.put("is_novel", "1")
        jsonObject.put("novel_id", readerClient!!.bookInfoProvider?.bookData?.getBookId())
        jsonObject.put("bookshelf_type", "novel")
        jsonObject.put(
            "parent_enterfrom",
            params?.optString("parent_enterfrom", "")
        )
        jsonObject.put("enter_from", params?.optString("enter_from", ""))
        jsonObject.put("platform", info.novelData.platform)
        jsonObject.put("is_novel_reader", "1")
        jsonObject.put("item_id", info.itemId)
        jsonObject.put("parent_gid", params?.optString("parent_gid", ""))
        jsonObject.put("genre", info.novelData.genre)
        jsonObject.put("category_name", params?.optString("category_name"))
        ClientUtils.getManager(
            readerClient,
            ReportManager::class.java
        ).report("show_content_go_purchase", jsonObject)
    }


}
