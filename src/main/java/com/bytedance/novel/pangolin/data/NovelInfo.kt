package com.bytedance.novel.pangolin.data

/**
 * 小说信息对象
 *
 * @imageUrl 书籍封面
 * @id 书籍id
 * @categoryList 分类列表
 * @recommendTxt 推荐语
 */

data class NovelInfo(
        var name: String = "",
        var readerUrl: String = "",
        var imageUrl: String = "",
        var id: String = "",
        var logID: String = "",
        var channelID: String = "",
        var recommendTxt: String = "",
        var categoryList: List<Category> = emptyList()
) : BaseNovelInfo
