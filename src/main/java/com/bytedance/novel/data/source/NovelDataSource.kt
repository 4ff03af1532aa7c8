package com.bytedance.novel.data.source

import com.dragon.reader.lib.BaseReaderClient

/**
 * The data sources in use: the default one, and those registered under a key for one reader
 * (the key travels in the reader URL as novel_data_source).
 */
object NovelDataSource {
    var defaultSource: DataSource? = null

    /** The reader client the default source serves, when one is open. */
    var defaultDataSourceClinet: BaseReaderClient? = null

    private val sources = HashMap<String, DataSource>()

    fun setDataSource(source: DataSource, key: String) {
        sources[key] = source
    }

    /** The source registered under key, else the default one. */
    fun getDataSource(key: String): DataSource? {
        return sources[key] ?: defaultSource
    }
}
