/*
 * A FrameLayout base for views placed over the reader: on attach it pads its top by the display
 * cutout height and registers a receiver for the page-turn-mode broadcast, which it unregisters on
 * detach. On each such broadcast the receiver reads the page turn mode from the bound client and
 * passes it to the overridable onPageTurnModeChanged. The client is held only weakly and must be
 * bound with bindReaderClient for the broadcast to carry its mode. Subclasses override the empty
 * hooks for lifecycle, reset, theme and chapter changes.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.view.DisplayCutout
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

open class ReaderCustomView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    private var pageTurnReceiver: PageTurnReceiver? = PageTurnReceiver(context)
    /**
     * Weak, so this view does not keep the client alive, and get() may return null once it is
     * collected.
     */
    var readerClient: WeakReference<ReaderClient>? = null
    var curChapter: String? = null

    open fun bindReaderClient(client: ReaderClient) {
        readerClient = WeakReference(client)
    }

    /**
     * 获取刘海屏挖孔高度
     */
    fun getConcaveHeight(): Int {
        // On API 28+ the top safe inset comes from the root window insets' DisplayCutout, and
        // either may be null before the view is attached, which leaves 0. Older versions ask
        // NotchUtils, and without a notch the result is 0.
        var safeInsetTop = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val windowInsets: WindowInsets? = rootWindowInsets
            if (windowInsets != null) {
                val displayCutout: DisplayCutout? = windowInsets.displayCutout
                if (displayCutout != null) {
                    safeInsetTop = displayCutout.safeInsetTop
                    //这里会打印刘海的高度
                    NovelLog.info("NovelSdk", "挖孔高度为: $safeInsetTop");
                }
            }
        } else if (NotchUtils.hasNotch(context)) {
            safeInsetTop = NotchUtils.getNotchHeight(context, false).toInt()
            NovelLog.info("NovelSdk", "挖孔高度为: $safeInsetTop");
        }
        return safeInsetTop
    }

    fun getCurrentReaderBgColor(): Int {
        return ThemeColors.resolveColor(ThemeState.theme,3);
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pageTurnReceiver?.register("reader_lib_action_page_turn_mode_changed")
        try {
            // Runs on every attach, so padding follows the current cutout; if computing the height
            // throws, the error is logged and the padding is left as it was.
            setPadding(0, getConcaveHeight(), 0, 0);
        } catch (e: Throwable) {
            NovelLog.error("NovelSdk", "NovelReaderCustomView error:$e")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pageTurnReceiver?.unregister()
    }

    open fun bindLifecycle(lifecycleOwner: LifecycleOwner) {}

    open fun reset() {}

    open fun isInterceptEnabled(): Boolean {
        return true
    }

    open fun getMeasureHeight(): Int {
        return 0
    }

    open fun onPageTurnModeChanged(mode: Int) {

    }

    open fun onThemeChanged(theme: Int) {

    }

    open fun changeChapter(chapterId: String) {
        // Repeating the current chapter id does nothing; curChapter is updated before
        // onChapterChanged runs, so the hook already sees the new value.
        if (chapterId != curChapter) {
            curChapter = chapterId
            onChapterChanged(chapterId)
        }
    }

    open fun onChapterChanged(chapterId: String) {

    }

    inner class PageTurnReceiver(context: Context) :
        ReaderBroadcastReceiver(context) {

        override fun onReceive(context: Context, intent: Intent, action: String) {
            NovelLog.info("阅读器菜单收到通知 action = %s", action)
            when (action) {
                "reader_lib_action_page_turn_mode_changed" -> {
                    // Falls back to 3 when no client was bound, it has been collected, or it has
                    // no config.
                    val pageTurnMode =
                        readerClient?.get()?.readerConfig?.pageTurnMode ?: 3
                    onPageTurnModeChanged(pageTurnMode)
                }
            }
        }

    }

}
