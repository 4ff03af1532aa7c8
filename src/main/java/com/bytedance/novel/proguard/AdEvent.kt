/*
 * Holds the state of one reader ad and sends its show, click and feedback events to Docker's
 * report proxy. The state covers the ad's view, its size, chapter, status code, element and show
 * time. Subclasses decide whether to scale, supply the reported content type and implement
 * refresh. attachContainer empties a container, scales adView and adds it to the container, so
 * adView, adWidth and adHeight should be set before it is called. The reader client is held
 * weakly, so once it is gone the reports omit book and group fields and scaling ignores the
 * reader's custom view.
 */
package com.bytedance.novel.proguard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.novel.ad.AdConfig
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.docker.Docker
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * adType only chooses ad_position in the reports: AdConfig.PRE_AD_TAG gives show_front, and any
 * other value gives show_middle.
 */
abstract class AdEvent(adType: String,client: ReaderClientWrapper ) {
    /**
     * Every use goes through get(), so a collected client drops the fields that depend on it
     * instead of failing.
     */
    protected var clientRef = WeakReference(client)
    private var adType = adType
    @JvmField
    protected var container:ViewGroup? = null

    private var ready = false
    /**
     * Meant to hold one of the companion codes INITIALIZED, SUCCESS or SHOWN, but setStatus stores
     * any Int unchecked.
     */
    private var status = INITIALIZED
    private var adItem : AdElement? = null  // ad元素
    private var chapterInfo :NovelChapterDetailInfo?= null
    private var showTime : Long = 0    // 显示时间

    @JvmField
    protected var adWidth = 0F    // 广告自身的宽度
    @JvmField
    protected var adHeight = 0F   // 广告自身的高度
    @JvmField
    protected var shown = false   // 广告已经显示过了
    @JvmField
    protected var adView : View? = null  // 广告的view

    abstract fun shouldScale() :Boolean

    fun isReady() : Boolean{
        return ready
    }

    fun getAdType():String{
        return adType
    }

    fun getContainer():ViewGroup?{
        return container
    }
    fun getStatus() :Int{
        return status
    }

    /**
     * True only when status equals SUCCESS, whose value is 2.
     */
    fun isStatusTwo() = (status == SUCCESS)

    fun hasAdView() = adView != null

    /**
     * True only when status equals SHOWN, whose value is 4.
     */
    fun isStatusFour() = (status == SHOWN)

    /**
     * The book id goes under both novel_id and book_id, group_id is added only when the client
     * returns one, and the remaining fields are fixed values plus the subclass's content type.
     */
    fun reportShow(){
        var jsonOb = JSONObject()
        val book =clientRef.get()?.getBookInfo()
        book?.let {
            jsonOb.put("novel_id",it.bookId)
            jsonOb.put("book_id",it.bookId)
        }
        val group_id = clientRef.get()?.getChapterGroupId()
        if (null != group_id){
            jsonOb.put("group_id",group_id)
        }
        val show_content = if (adType == AdConfig.PRE_AD_TAG) SHOW_FRONT else SHOW_MIDDLE
        jsonOb.put("category_name",NOVEL_CHANNEL)
        jsonOb.put("ad_position",show_content)
        jsonOb.put("ad_type",SHOW)
        jsonOb.put("content_type",getContentType())
        jsonOb.put("is_novel","1")
        jsonOb.put("is_novel_reader","1") // 小说阅读器专属的广告事件字段
        Docker.getInstance().reportProxy.handleWithParams("show_novel_ad",jsonOb)
    }

    /**
     * Sends the same payload as reportShow, with clicked_content set to OTHER, under the event
     * name click_novel_ad.
     */
    fun reportClick(){
        val book = clientRef.get()?.getBookInfo()
        var jsonOb = JSONObject()
        book?.let {
            jsonOb.put("novel_id",it.bookId)
            jsonOb.put("book_id",it.bookId)
        }
        val group_id = clientRef.get()?.getChapterGroupId()
        if (null != group_id){
            jsonOb.put("group_id",group_id)
        }
        val show_content = if (adType == AdConfig.PRE_AD_TAG) SHOW_FRONT else SHOW_MIDDLE
        jsonOb.put("category_name",NOVEL_CHANNEL)
        jsonOb.put("ad_position",show_content)
        jsonOb.put("ad_type",SHOW)
        jsonOb.put("content_type",getContentType())
        jsonOb.put("is_novel","1")
        jsonOb.put("is_novel_reader","1") // 小说阅读器专属的广告事件字段
        jsonOb.put("clicked_content",OTHER)
        Docker.getInstance().reportProxy.handleWithParams("click_novel_ad",jsonOb)
    }

    /**
     * Sends the same payload again, with the caller's msg as clicked_content, under the event name
     * feedback_page_click.
     */
    fun reportFeedback(code:Int, msg:String){
        var jsonOb = JSONObject()
        val book =clientRef.get()?.getBookInfo()
        book?.let {
            jsonOb.put("novel_id",it.bookId)
            jsonOb.put("book_id",it.bookId)
        }
        val group_id = clientRef.get()?.getChapterGroupId()
        if (null != group_id){
            jsonOb.put("group_id",group_id)
        }
        val show_content = if (adType == AdConfig.PRE_AD_TAG) SHOW_FRONT else SHOW_MIDDLE
        jsonOb.put("category_name",NOVEL_CHANNEL)
        jsonOb.put("ad_position",show_content)
        jsonOb.put("ad_type",SHOW)
        jsonOb.put("content_type",getContentType())
        jsonOb.put("is_novel","1")
        jsonOb.put("is_novel_reader","1") // 小说阅读器专属的广告事件字段
        jsonOb.put("clicked_content",msg)
        Docker.getInstance().reportProxy.handleWithParams("feedback_page_click",jsonOb)
    }

    abstract fun getContentType() : String

    abstract fun refresh()

    fun isShown() : Boolean{
        return shown
    }

    companion object{
        const val INITIALIZED = 0
        const val SUCCESS = 2
        const val SHOWN = 4
        const val OTHER = "other"
        const val NOVEL_CHANNEL = "novel_channel"
        const val SHOW_FRONT = "show_front"
        const val SHOW_MIDDLE = "show_middle"
        const val SHOW = "show"
    }

    fun getShowTime():Long{
        return showTime
    }

    fun setAdView(view: View?){
        adView = view
    }

    fun setAdWidth(width : Float){
        adWidth = width
    }

    fun setAdHeight(height:Float){
        adHeight = height
    }

    fun setShowTime(time:Long){
        showTime = time
    }
    fun setChapterInfo(info:NovelChapterDetailInfo?){
        chapterInfo = info
    }
    fun getChapterInfo():NovelChapterDetailInfo?{
        return chapterInfo
    }
    fun setAdItem(item:AdElement?){
        adItem = item
    }
    fun getAdItem():AdElement?{
        return adItem
    }
    fun setStatus(status:Int){
        this.status = status
    }

    fun setShown(shown : Boolean){
        this.shown = shown
    }

    /**
     * The container is emptied and stored even when adView is null, so the result is true only if
     * a view was actually added.
     */
    fun attachContainer(container: ViewGroup):Boolean{
        NovelLog.info("NovelSdk.ad.NovelAdData", "attachContainer ")
        this.container = container
        container.removeAllViews()
        var ret = false
        val w = adWidth
        // A zero width is excluded because the scale divides by it; otherwise, or when the
        // subclass declines scaling, the view is shrunk to 0.99.
        if (shouldScale() && w != 0f){
            // The width-based scale trims 48 units, so adWidth 720 gives 672/720 ≈ 0.933.
            var scale = (w - 48 ) / w
            // This is screen width over the height left to the reader, which is screen height
            // minus the custom view's measured height, or the full height without a client or
            // view. For example, 1080 wide, 2340 high and a 240 view give 1080/2100 ≈ 0.514.
            var heightPercent = container.context.screenWidth() * 1f/(clientRef.get()?.getReaderView()?.getReaderCustomView()?.let {
                container.context.screenHeight().toFloat() - it.getMeasureHeight()
            } ?: container.context.screenHeight().toFloat())
            // An ad that is taller than that ratio allows is scaled by height instead, trimming
            // 100, so adHeight 1200 gives 1100/1200 ≈ 0.917. With adHeight 0 the double ratio is
            // infinite and this branch is skipped.
            if (adWidth * 1.0 / adHeight < heightPercent){
                scale = (adHeight - 100)/adHeight
            }
            adView?.setScaleX(scale)
            adView?.setScaleY(scale)
        }else{
            adView?.setScaleX(0.99f)
            adView?.setScaleY(0.99f)
        }

        adView?.let { it ->
            container.addView(it)
            ret = true
        } ?: run {
            NovelLog.info("NovelSdk.ad.NovelAdData","attachContainer error adView is null")
        }
        return ret
    }

    /**
     * Empty by default; subclasses override it to react when attached to an activity.
     */
    open fun onAttach(activity: Activity?,client:ReaderClientWrapper){

    }
}

/** The ad data under the name the ad lines and managers use. */
typealias NovelAdData = AdEvent
