/*
 * Registers one inner receiver with the app's LocalBroadcastManager for the given actions and
 * hands each broadcast to the subclass's onReceive with its action. The registered flag keeps
 * register and unregister paired.
 */
package com.bytedance.novel.proguard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Listens for the reader's local broadcasts (theme, page-turn mode) while registered.
 */
abstract class ReaderBroadcastReceiver(private val context: Context) {
    /**
     * Guards against registering the same receiver twice. A second register call is ignored even
     * if it passes other actions, so call unregister first to change them.
     */
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without an action is dropped here, so subclasses always get a non-null
            // action.
            intent.action?.let { onReceive(context, intent, it) }
        }
    }

    fun register(vararg actions: String) {
        if (registered) {
            return
        }
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
        registered = true
    }

    fun unregister() {
        // Does nothing when not registered, so it may be called more than once.
        if (registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            registered = false
        }
    }

    abstract fun onReceive(context: Context, intent: Intent, action: String)
}
