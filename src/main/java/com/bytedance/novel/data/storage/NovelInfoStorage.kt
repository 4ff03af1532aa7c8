package com.bytedance.novel.data.storage

import com.bytedance.novel.data.item.NovelInfo

/** Cached book infos, by id. */
class NovelInfoStorage : BaseStorage<NovelInfo>()
