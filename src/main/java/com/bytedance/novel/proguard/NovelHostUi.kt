/*
 * Host-side UI hooks with overridable defaults: views and web views are created bare, the attach,
 * channel, asset and image hooks do nothing, and request interception returns null. showDialog
 * builds a two-button alert from a JSON message and wires each button to a task.
 */
package com.bytedance.novel.proguard

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageView
import org.json.JSONObject

abstract class NovelHostUi {

    open fun createView(context: Context): View {
        return View(context)
    }

    /**
     * The nullable return lets an override supply no overlay, though the default still creates an
     * empty view.
     */
    open fun createOverlayView(context: Context): View? {
        return View(context)
    }

    open fun createWebView(context: Context): WebView {
        return WebView(context)
    }

    open fun onAttach(context: Context): Unit {
    }

    open fun onChannel(channel: String): Unit {
    }

    /** Asked by a page to check the offline assets of its channel; nothing by default. */
    open fun checkAssets(channel: String): Unit {
    }

    open fun loadImage(url: String, imageView: ImageView): Unit {
    }

    /**
     * The default returns null, so no substitute response is supplied for any URL.
     */
    open fun interceptRequest(context: Context, url: String): WebResourceResponse? {
        return null
    }

    open fun showDialog(
        activity: Activity,
        message: JSONObject,
        cancelTask: Runnable,
        confirmTask: Runnable
    ): Dialog? {
        // optString yields an empty string for a missing key, so an absent title, message or
        // button label leaves that text empty instead of failing.
        val title = message.optString("title")
        val content = message.optString("message")
        val confirmText = message.optString("confirm_text")
        val cancelText = message.optString("cancel_text")
        // The positive button runs confirmTask and the negative button runs cancelTask; the dialog
        // is shown before it is returned, so callers receive a visible dialog they can dismiss.
        val dialog = AlertDialog.Builder(activity).setTitle(title).setMessage(content)
            .setPositiveButton(confirmText, ConfirmClickListener(confirmTask))
            .setNegativeButton(cancelText, CancelClickListener(cancelTask))
            .create()
        dialog.show()
        return dialog
    }

}
