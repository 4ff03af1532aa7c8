/*
 * Counts how often and how long sections and novels are read, keeping a visit count and a total in
 * whole seconds per id in a KeyValueStore. Each key joins a fixed prefix, the tag and the id, so
 * instances with different tags keep separate tallies in one store. A null store turns every call
 * into a no-op or a 0.
 */
package com.bytedance.novel.proguard

class ReadingTimeStats(private val storage: KeyValueStore?, val tag: String = "") {
    companion object {
    }
    private fun sectionTimesKey(itemId: String) = "reading_times_section" + tag + itemId
    private fun sectionLongKey(itemId: String) = "reading_long_section" + tag + itemId
    private fun novelTimesKey(itemId: String) = "reading_times_novel" + tag + itemId
    private fun novelLongKey(itemId: String) = "reading_long_novel" + tag + itemId

    /**
     * Adds one visit and the duration cut down to whole seconds, then commits. Example: 1999 ms
     * adds 1 s, and 800 ms adds 0 s but still counts a visit. With a null id or store, nothing is
     * written.
     */
    fun recordSection(itemId: String?, durationMs: Long) {
        if (storage == null || itemId == null) {
            return
        }
        val timesKey = sectionTimesKey(itemId)
        val longKey = sectionLongKey(itemId)

        storage.putLong(timesKey, storage.getLong(timesKey, 0) + 1)
        storage.putLong(longKey, storage.getLong(longKey, 0) + (durationMs / 1000))
        storage.commit()
    }

    fun recordNovel(novelId: String?, durationMs: Long) {
        if (storage == null || novelId == null) {
            return
        }
        val timesKey = novelTimesKey(novelId)
        val longKey = novelLongKey(novelId)

        storage.putLong(timesKey, storage.getLong(timesKey, 0) + 1)
        storage.putLong(longKey, storage.getLong(longKey, 0) + (durationMs / 1000))
        storage.commit()
    }

    /**
     * Reads 0 when the store is null or the key was never written.
     */
    fun getSectionTimes(itemId: String): Long {
        return storage?.getLong(sectionTimesKey(itemId), 0) ?: 0
    }

    fun getSectionLongDuration(itemId: String): Long {
        return storage?.getLong(sectionLongKey(itemId), 0) ?: 0
    }


    fun getNovelTimes(novelId: String): Long {
        return storage?.getLong(novelTimesKey(novelId), 0) ?: 0
    }


    fun getNovelLongDuration(novelId: String): Long {
        return storage?.getLong(novelLongKey(novelId), 0) ?: 0
    }
}
