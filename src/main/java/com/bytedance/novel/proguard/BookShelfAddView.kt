/*
 * Shows a shelf tip banner in the reader, built by inflating a layout into this RelativeLayout,
 * and passes its click events to ShelfTipController. Construction wires the views, registers a
 * local-broadcast receiver for theme changes and starts the controller with the reader client.
 * show and hide post the attach and detach through CoverViewManager onto a message queue. When a
 * theme broadcast arrives, the receiver recolors the views through applyTheme. destroy must be
 * called to stop the controller and unregister the receiver.
 */
package com.bytedance.novel.proguard

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bytedance.novel.pangolin.R
import com.bytedance.novel.view.CoverViewManager
import com.bytedance.novel.view.ReaderViewMarker
import com.dragon.reader.lib.BaseReaderClient as ReaderClient

class BookShelfAddView(context: Activity, client: ReaderClient?, var coverViewManager: CoverViewManager?) : RelativeLayout(context) {
    private lateinit var backgroundView: RelativeLayout
    private lateinit var addTipView: TextView
    private lateinit var addIconView: ImageView
    private lateinit var addWordingView: TextView
    private lateinit var closeIconView: ImageView
    /**
     * Created during property initialization, which runs before the init block, so it exists by
     * the time initViews wires listeners and starts it.
     */
    private var presenter: ShelfTipController = ShelfTipController(this)
    /**
     * Kept in a field so destroy unregisters the same object that initViews registered.
     */
    private var receiver: ThemeChangeReceiver

    init {
        // Must precede initViews, which registers this receiver.
        receiver = ThemeChangeReceiver(client)
        initViews(client, context, presenter)
    }

    //浏览页接收主题广播
    inner class ThemeChangeReceiver(val client: ReaderClient?) : BroadcastReceiver() {
        /**
         * Colors come from the client's reader config at the moment of receipt, not from the
         * intent; a null intent or null client changes nothing.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                intent.getIntExtra("reader_lib_theme_changed", 1)
                if (client != null) {
                    val readerConfig = client.readerConfig
                    applyTheme(readerConfig.theme)
                }
            }
        }
    }


    fun show() {
        // Posted to the main message queue, so attaching happens after any pending layout work.
        // The presenter's timer calls this; calling it back from here would post again forever.
        Handler(Looper.getMainLooper()).post {
            visibility = View.VISIBLE
            // The cast holds because getLayoutPara builds the inherited
            // RelativeLayout.LayoutParams.
            coverViewManager?.attachView(this, getLayoutPara() as RelativeLayout.LayoutParams)
        }
    }

    fun hide() {
        // Called by the presenter's restartTimer, so it does not call that back.
        post {
            coverViewManager?.removeView(this)
            visibility = View.GONE
        }
    }

    fun getLayoutPara(): ViewGroup.LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Margins of 51 at the bottom and 20 on each side, converted through
            // DipConverter.dip2px, plus ALIGN_PARENT_BOTTOM, pin the banner near the bottom when
            // the parent is a RelativeLayout.
            this.bottomMargin = DipConverter.dip2px(context, 51f)
            this.leftMargin = DipConverter.dip2px(context, 20f)
            this.rightMargin = DipConverter.dip2px(context, 20f)
            this.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        }
    }

    fun initViews(client: ReaderClient?, activity: Activity, presenter: ReaderViewMarker) {
        // The drawable goes on this layout itself, while applyTheme recolors only the inflated
        // inner container.
        background = ContextCompat.getDrawable(context, R.drawable.bg_shelf_add_button)
        // Inflating with this as root attaches the children here, so the findViewById calls must
        // follow; applyTheme before them would hit unassigned lateinit views.
        LayoutInflater.from(context).inflate(R.layout.component_novel_shelf_layout, this)
        backgroundView = findViewById(R.id.component_shelf_container)
        addTipView = findViewById(R.id.component_novel_shelf_tip)
        addIconView = findViewById(R.id.component_shelf_add_icon)
        addWordingView = findViewById(R.id.component_novel_shelf_choose_wording)
        closeIconView = findViewById(R.id.component_novel_shelf_close)
        LocalBroadcastManager.getInstance(context).registerReceiver(
            receiver, IntentFilter(
                "reader_lib_theme_changed"
            )
        )
        // Listeners read this.presenter, the field; close restarts its timer, while the icon and
        // the wording both call onResume.
        closeIconView.setOnClickListener {
            this.presenter.restartTimer()
        }
        addIconView.setOnClickListener{
            this.presenter.onResume()
        }

        addWordingView.setOnClickListener {
            this.presenter.onResume()
        }
        this.presenter.start(client)
    }

    fun applyTheme(theme: Int) {

        // Values 1 to 5 pick the white, yellow, green, blue and black color resources, and any
        // other value leaves the colors as they are; for example, theme 4 paints the container and
        // both texts blue.
        when (theme) {
            1 -> {
                backgroundView.setBackgroundColor(context.resources.getColor(R.color.color_shelf_bg_theme_white))
                addTipView.setTextColor(context.resources.getColor(R.color.color_shelf_wording_txt_theme_white))
                addWordingView.setTextColor(context.resources.getColor(R.color.color_shelf_wording_txt_theme_white))
                addIconView.alpha = 0.8f
            }
            2 -> {
                backgroundView.setBackgroundColor(context.resources.getColor(R.color.color_shelf_bg_theme_yellow))
                addTipView.setTextColor(context.resources.getColor(R.color.color_shelf_wording_txt_theme_yellow))
                addWordingView.setTextColor(context.resources.getColor(R.color.color_shelf_wording_txt_theme_yellow))
                addIconView.alpha = 0.8f
            }
            3 -> {
                backgroundView.setBackgroundColor(context.resources.getColor(R.color.color_shelf_bg_theme_green))
                addTipView.setTextColor(context.resources.getColor(R.color.color_shelf_wording_txt_theme_green))
                addWordingView.setTextColor(context.resources.getColor(R.color.color_shelf_wording_txt_theme_green))
                addIconView.alpha = 0.8f
            }
            4 -> {
                backgroundView.setBackgroundColor(context.resources.getColor(R.color.color_shelf_bg_theme_blue))
                addTipView.setTextColor(context.resources.getColor(R.color.color_shelf_wording_txt_theme_blue))
                addWordingView.setTextColor(context.resources.getColor(R.color.color_shelf_wording_txt_theme_blue))
                addIconView.alpha = 0.8f
            }
            5 -> {
                backgroundView.setBackgroundColor(context.resources.getColor(R.color.color_shelf_bg_theme_black))
                addTipView.setTextColor(context.resources.getColor(R.color.color_shelf_wording_txt_theme_black))
                addWordingView.setTextColor(context.resources.getColor(R.color.color_shelf_wording_txt_theme_black))
                addIconView.alpha = 0.8f
            }
        }

    }

    fun destroy(){
        // The controller stops first, then the view is detached; nulling the manager makes any
        // queued show or hide runnable skip its attach or remove, and unregistering releases the
        // receiver.
        presenter.stop()
        coverViewManager?.removeView(this)
        coverViewManager = null
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

}
