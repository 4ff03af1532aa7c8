package com.bytedance.novel.view

/** A presenter of a reader view; it stops listening for broadcasts when its host detaches. */
abstract class BasePresenter {
    abstract fun unregisterReceiver()
}
