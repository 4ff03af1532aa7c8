/*
 * Lists recommended books as a column of text rows in a scroll view. onCreateView builds the
 * column and keeps it in list. onViewCreated asks NovelSDK for RECENT recommendations, and each
 * info in the answer becomes a row. Each row reports a show when it is added and a click before it
 * opens the reader.
 */
package com.bytedance.novel.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.novel.pangolin.NovelSDK
import com.bytedance.novel.pangolin.data.NovelInfo
import com.bytedance.novel.pangolin.data.NovelRecommendInfoType

/**
 * The novel channel: the books the novel API recommends, each opening in the SDK's reader.
 */
class NovelSupportFragment : Fragment() {
    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val books = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        list = books
        return ScrollView(inflater.context).apply { addView(books) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The answer may arrive after the view is gone, and a null answer adds no rows.
        NovelSDK.getRecommendNovel(NovelRecommendInfoType.RECENT, 10, "novel_channel", "channel") { infos ->
            infos?.forEach { addBook(it) }
        }
    }

    private fun addBook(info: NovelInfo) {
        // When the view was destroyed before the answer came, list is null and the book is skipped
        // without reporting a show.
        val books = list ?: return
        val item = TextView(books.context).apply {
            text = info.name
            setPadding(32, 24, 32, 24)
            setOnClickListener {
                NovelSDK.reportRecommendNovelClick(info)
                NovelSDK.openNovelReader(it.context, info)
            }
        }
        books.addView(item)
        // The show is reported only once the row is actually in the column.
        NovelSDK.reportRecommendNovelShow(info)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed views go, and later callbacks then add
        // nothing.
        list = null
    }
}
