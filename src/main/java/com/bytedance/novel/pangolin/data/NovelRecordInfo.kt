/*
 * Reading record around an optional NovelInfo, typed as BaseNovelInfo like books.
 */
package com.bytedance.novel.pangolin.data

data class NovelRecordInfo(var novelInfo: NovelInfo? =  null,//小说数据
                           var lastChapterName:String = "",//上次离开的章节名
                           var logID : String = ""):BaseNovelInfo
