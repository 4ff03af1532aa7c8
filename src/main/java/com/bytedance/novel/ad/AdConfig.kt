package com.bytedance.novel.ad

/**
 * The ad strategy a book's info carries.
 */
class AdConfig
