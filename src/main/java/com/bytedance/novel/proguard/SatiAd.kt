/*
 * Holds one sati ad's chapter id, adm value and target page position; toString omits adm.
 */
package com.bytedance.novel.proguard

/**
 * @param adPos 广告所在的页码
 */
open class SatiAd(private val chapter :String, private val adm:String, private val adPos :Int) {
    fun getAdm() = adm
    fun getAdPos() = adPos
    fun getChapter() = chapter
    override fun toString(): String {
        return "SatiAd(chapter='$chapter', adPos=$adPos)"
    }
}
