/*
 * Customizes NovelBusiness. When the channel is created it runs the base setup first and then
 * makes sure A/B test info is present. The reader's button area gets a new BannerAdView on every
 * call.
 */
package com.bytedance.novel.pangolin

import android.content.Context
import com.bytedance.novel.proguard.ABTestTrigger
import com.bytedance.novel.proguard.BannerAdView
import com.bytedance.novel.proguard.NovelBusiness
import com.bytedance.novel.proguard.ReaderCustomView

class PangolinBusiness : NovelBusiness() {
    override fun onNovelChannelCreate(context: Context?) {
        super.onNovelChannelCreate(context)
        ABTestTrigger.ensureAbInfo()
    }

    override fun getButtonExtraView(context: Context): ReaderCustomView? {
        return BannerAdView(context)
    }
}
