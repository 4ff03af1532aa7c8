/*
 * Holds an activity, a reader client and a display mode read from the client's config at
 * construction, resolves theme colors by that mode, and on detach releases the presenter's
 * receiver and drops the activity.
 */
package com.bytedance.novel.view

import android.app.Activity
import com.bytedance.novel.proguard.ThemeColors
import com.dragon.reader.lib.BaseReaderClient as ReaderClient

abstract class BasePresenterHost(private var activity: Activity?, private var client: ReaderClient) {
    private var presenter: BasePresenter? = null
    private var mode: Int = 1

    init {
        mode = this.client.getReaderConfig().mode
    }

    fun getMode() = this.mode

    fun getActivity() = this.activity

    fun getClient() = this.client

    open fun setMode(mode: Int) {
        this.mode = mode
    }

    open fun getColor(index: Int, alpha: Float = 1f): Int {
        return ThemeColors.resolveColor(this.mode, index, alpha)
    }

    open fun setPresenter(basePresenter: BasePresenter) {
        this.presenter = basePresenter
    }

    fun attachPresenter(basePresenter: BasePresenter) {
        this.presenter = basePresenter
    }

    /**
     * After this, getActivity returns null, so callers must check it; the presenter reference
     * itself stays set.
     */
    open fun detach() {
        presenter?.unregisterReceiver()
        activity = null
    }
}
