/*
 * Starts NovelChannelActivity only after NovelDebugFlags.setup has marked the SDK attached; before
 * that it logs an error and opens nothing.
 */
package com.bytedance.novel.channel

import android.content.Context
import android.content.Intent
import com.bytedance.novel.NovelDebugFlags
import com.bytedance.novel.proguard.NovelLog

/** Opens the novel channel page once the SDK is attached. */
object NovelChannelLauncher {
    fun launch(sdk: NovelDebugFlags, context: Context) {
        if (!sdk.isSdkInit()) {
            NovelLog.error("NovelSdk.NovelChannelLauncher", "sdk not attached")
            return
        }
        val intent = Intent(context, NovelChannelActivity::class.java)
        // A non-Activity context such as the application has no task to start into, so
        // startActivity needs the new-task flag.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
