package com.bytedance.novel.pangolin.data

/**
 *
 * @thumbUrl 封面图
 * @itemSchemaUrl 小说对应的schema
 * @bookName 名称
 * @readCount 阅读量
 * @abstract 介绍
 * @category 分类
 *
 */

data class SearchBookInfo(
        var bookName : String = "",
        var thumbUrl : String = "",
        var abstract : String = "",
        var category : String = "",
        var readCount : String = "",
        var itemSchemaUrl : String = "",
        var creationStatus: String = "")
