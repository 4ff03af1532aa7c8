package com.bytedance.novel.pangolin.data

import com.bytedance.novel.proguard.BDNovelDBBaseAppWrapper

/**
 * 应用信息
 * @appId 应用id
 * @appName 应用名称
 * @appVersionName 应用版本名称
 * @appType 应用类型
 * @channel 渠道
 * @jsonFileName json 文件名
 * @isDebug 是否测试环境
 */
class AppInfo(appId: String,
              appName: String,
              appVersionName: String,
              appType: Int,
              channel: String = "",
              isDebug: Boolean = false,
              isTestMode: Boolean = false,
              siteId: String = "",
              preAdCodeId: String, //前贴
              midAdCodeId: String, //中贴
              endAdCodeId: String, //终点
              excitingAdCodeId: String, //激励广告
              interstitialCodeId: String, //插屏广告
              bannerAdCodeId: String, //普通Banner
              jsonFileName: String,
              normalFontSize: String,
              readerFontType: Int
) :
        BDNovelDBBaseAppWrapper(
                appName = appName,
                channel = channel,
                appVersionName = appVersionName,
                appType = appType,
                appId = appId,
                "",
                isDebug = isDebug,
                tmaStatusOn = isTestMode,
                siteId = siteId,
                drama_entry_pre_ad_code_id = preAdCodeId,
                drama_entry_mid_ad_code_id = midAdCodeId,
                drama_end_ad_code_id = endAdCodeId,
                saas_inspire_ad_code_id = excitingAdCodeId,
                app_insert_ad_code_id = interstitialCodeId,
                app_banner_ad_code_id = bannerAdCodeId,
                "3.6.0",
                jsonFileName = jsonFileName,
                normalFontSize = normalFontSize,
                readerFontType = readerFontType)
