package com.bytedance.novel.data.storage

import com.bytedance.novel.data.item.NovelChapterDetailInfo

/** Cached chapter texts, by id. */
class ChapterDetailStorage : BaseStorage<NovelChapterDetailInfo>()
