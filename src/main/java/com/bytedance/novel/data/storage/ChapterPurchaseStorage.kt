package com.bytedance.novel.data.storage

import com.bytedance.novel.data.ChapterPurchaseInfo

/** Cached chapter purchase states, by id. */
class ChapterPurchaseStorage : BaseStorage<ChapterPurchaseInfo>()
