/*
 * Keeps one handle on the reader view for the whole process and controls the audio panel. Playback
 * commands are not carried out here; they are posted as events on the shared EventBus, which this
 * object registers with on first use. attachReaderView must run before getReaderView or
 * getAudioContainer return anything. The panel's visibility follows the stored visible flag
 * together with playing.
 */
package com.bytedance.novel.proguard

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.novel.EventBus
import com.bytedance.novel.pangolin.R
import com.dragon.reader.lib.NovelReaderView
import java.lang.ref.WeakReference

object AudioPlayerController {

    class ReaderListenerEvent
    class ShowAudioEvent
    class HideAudioEvent
    class PauseAudioEvent
    class StopAudioEvent

    /**
     * Held weakly so this object, which lives as long as the process, does not keep a closed
     * reader view alive.
     */
    private var readerRef: WeakReference<NovelReaderView>? = null
    private var playing = false
    private var visible = true
    private var pendingInit = false

    fun isPlaying() = playing

    init {
        EventBus.getInstance().register(this)
    }

    private fun registerReaderListener() {
        EventBus.getInstance().post(ReaderListenerEvent())
    }

    fun showAudioPanel() {
        EventBus.getInstance().post(ShowAudioEvent())
    }

    fun hideAudioPanel() {
        EventBus.getInstance().post(HideAudioEvent())
    }

    fun pauseAudio() {
        EventBus.getInstance().post(PauseAudioEvent())
    }

    fun stopAudio() {
        EventBus.getInstance().post(StopAudioEvent())
    }

    fun getReaderView(): NovelReaderView? = readerRef?.get()

    /**
     * Searches the reader view's parent by id. Returns null when the view has been collected, when
     * the parent is not a ViewGroup, or when the id resolves to something other than a
     * ConstraintLayout.
     */
    fun getAudioContainer(): ConstraintLayout? {
        val readerView = getReaderView()
        val layout = readerView?.parent
        if (layout != null && layout is ViewGroup) {
            val view = layout.findViewById<View>(R.id.novel_reader_audio_auto_play_container)
            if (view is ConstraintLayout) {
                return view
            }
        }
        return null
    }

    fun setContainerVisible(visible: Boolean) {
        this.visible = visible
        if (!visible) {
            getAudioContainer()?.visibility = View.GONE
        } else if (playing) {
            getAudioContainer()?.visibility = View.VISIBLE
        }
    }

    fun detachReaderView(readerView: NovelReaderView?) {
        val ref = readerRef
        // Clears only when the stored view is the one passed in, so a late detach from an older
        // reader does not drop a newer one.
        if (ref != null && ref.get() == readerView) {
            ref.clear()
        }
    }

    fun attachReaderView(readerView: NovelReaderView) {
        readerRef?.clear()
        readerRef = WeakReference(readerView)
        registerReaderListener()
        pendingInit = false
        // The panel starts hidden while the reader's menu or a dialog is open.
        setContainerVisible(!(readerView.isMenuShowing() || readerView.isDialogShowing()))
    }
}
