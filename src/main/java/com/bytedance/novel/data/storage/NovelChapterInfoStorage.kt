package com.bytedance.novel.data.storage

import com.bytedance.novel.data.item.NovelChapterInfo

/** Cached chapter infos, by id. */
class NovelChapterInfoStorage : BaseStorage<NovelChapterInfo>()
