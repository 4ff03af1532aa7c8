/*
 * A reader line that shows a header with the current book's cover and name and a caller-supplied
 * info text. The view is inflated lazily on first use and reused afterwards. Its listener is also
 * created lazily and is registered with the client's event center between onStart and onStop,
 * where each event reapplies theme colors. render attaches the view to the line's layout at the
 * line's rectangle and then binds the book data once. Theme colors are applied each time the view
 * is actually added.
 */
package com.bytedance.novel.proguard

import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.novel.data.NovelSimpleInfo
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.R
import com.bytedance.novel.view.RoundedImageView2 as RoundedImageView
import com.dragon.reader.lib.AdLine
import com.dragon.reader.lib.LineArgs

class RecommendHeaderLine(private val client: ReaderClient,
                          var bookInfo: String?) : AdLine() {

    private val TAG = "NovelSdk.FeedHeaderLine"

    /**
     * Set only after a successful bind, so a bind that threw is tried again on the next render.
     */
    private var bound = false

    private fun inflateHeaderView(): View {
        val view =
                View.inflate(client.context, R.layout.recommend_book_header_line_view, null)
        return view
    }

    private fun createListener() = RecommendHeaderListener(this, client)

    /**
     * The single inflated view is reused across renders, which is why addHeaderView removes it
     * from any previous parent first.
     */
    private val viewLazy = lazy { inflateHeaderView() }
    private val listenerLazy = lazy { createListener() }

    private fun getHeaderView(): View {
        return viewLazy.value
    }

    private fun getListener(): RecommendHeaderListener {
        return listenerLazy.value
    }

    override fun getHeaderHeight(): Float {
        return client.context.resources.getDimension(R.dimen.novel_recommend_book_header_line_height)
    }

    override fun onStart() {
        super.onStart()
        client.eventCenter.register(getListener())
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the same lazily created listener instance that onStart registered.
        client.eventCenter.unregister(getListener())
    }

    override fun getView(): View {
        return getHeaderView()
    }

    override fun render(args: LineArgs) {
        addHeaderView(args.layout, getView(), rectF)
        bindView()
    }

    private fun bindView() {
        if (bound) {
            return
        }

        try {
            // A book info that is null or not a NovelSimpleInfo makes this cast throw; that is
            // caught below and bound stays false.
            val book = client.bookInfoProvider.bookInfo as NovelSimpleInfo

            val cover = getView().findViewById<RoundedImageView>(R.id.recommend_book_header_cover)
            val bookName = getView().findViewById<TextView>(R.id.recommend_book_header_book_name)
            val bookInfoView = getView().findViewById<TextView>(R.id.recommend_book_header_book_info)
            bookName.text = book.bookName
            // A single space, not an empty text, when no info was given.
            bookInfoView.text = bookInfo ?: " "
            cover.setRadius(CoverChecker.instance.dpToPx(client.context,2f))
            cover.scaleType = ImageView.ScaleType.CENTER_CROP

            Docker.getInstance()?.uiProxy?.loadImage(book.iconUrl, cover)
            bound = true
        }catch (e:Exception){
            NovelLog.error(TAG,"bind view error:$e")
        }


    }

    fun addHeaderView(layout: FrameLayout?, view: View?, rect: RectF) {
        // Returns early when either is null or the view is already in this layout, and then the
        // theme is not reapplied.
        if (view == null || layout == null || view.parent === layout) {
            return
        }
        ViewUtils.removeFromParent(view)
        val layoutParams = view.layoutParams
        val params = if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams
        } else {
            val height = client.context.resources.getDimension(R.dimen.novel_recommend_book_header_line_height).toInt()
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
            // 在行高内垂直居中
            lp.topMargin = rect.top.toInt() +
                    (getHeaderHeight().toInt() - client.context.resources.getDimension(R.dimen.novel_view_height).toInt()) / 2
            lp
        }
        layout.addView(view, params)
        applyTheme()
    }

    fun applyTheme() {
        val bookNameTv = getView().findViewById<TextView>(R.id.recommend_book_header_book_name)
        val bookInfoTv = getView().findViewById<TextView>(R.id.recommend_book_header_book_info)
        val line = getView().findViewById<ImageView>(R.id.recommend_book_header_line)
        // All three colors come from the current theme at index 1, with alpha 1, 0.4 and 0.06 for
        // name, info and divider.
        bookNameTv.setTextColor(ThemeColors.resolveColor(ThemeState.theme,1,1f))
        bookInfoTv.setTextColor(ThemeColors.resolveColor(ThemeState.theme,1,0.4f))
        line.setBackgroundColor(ThemeColors.resolveColor(ThemeState.theme,1,0.06f))
    }

}
