/*
 * Holds a banner's image URL and jump schema, as read from the "banner" config.
 */
package com.bytedance.novel.proguard

class BannerInfo(val img: String, val schema: String) {

}
