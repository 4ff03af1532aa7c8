/*
 * Gives the entrance views their shared click and display actions. Each click action first opens a
 * screen through NovelSDK. It then sends two events through Docker's reportProxy: a plain "path"
 * event with the entrance name, and a "path_click" event whose JSON holds that name under "path".
 * reportPathShow sends only a "path_show" event in the same form.
 */
package com.bytedance.novel.pangolin.novelenterence.view

import android.content.Context
import android.util.AttributeSet
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.NovelSDK
import com.bytedance.novel.pangolin.data.NovelInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * 入口子View
 */
open class EntranceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseEntranceView(context, attrs, defStyleAttr) {

    // 打开小说页面，并上报
    fun openNovelPageWithReport(entrance: String) {
        // The screen is opened before either report is sent.
        NovelSDK.openNovelPage(context)
        Docker.getInstance().reportProxy.handle(
            "path",
            entrance
        )
        Docker.getInstance().reportProxy.handleWithParams("path_click", JSONObject().also {
            it.put("path", entrance)
        })
    }

    // 上报入口展示
    @Throws(JSONException::class)
    fun reportPathShow(entrance: String) {
        // The entrance name is the only field, for example {"path":"banner"} for the banner view.
        Docker.getInstance().reportProxy.handleWithParams("path_show", JSONObject().also {
            it.put("path", entrance)
        })
    }

    // 打开阅读器，并上报
    fun openNovelReaderWithReport(entrance: String, novelInfo: NovelInfo) {
        // Sends the same two reports as openNovelPageWithReport; only the screen differs, here the
        // reader for the given novel.
        NovelSDK.openNovelReader(context, novelInfo)
        Docker.getInstance().reportProxy.handle(
            "path",
            entrance
        )
        Docker.getInstance().reportProxy.handleWithParams("path_click", JSONObject().also {
            it.put("path", entrance)
        })
    }
}
