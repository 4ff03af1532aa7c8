package com.bytedance.novel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.bytedance.novel.data.NovelDataManager
import com.bytedance.novel.data.source.DataSource
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.BuildConfig
import com.bytedance.novel.proguard.NovelUriHandler

/**
 * The SDK's state after attach: the docker is set up, and novel links are routed through
 * NovelUriHandler.
 */
object NovelDebugFlags {
    private var sdkInit = false

    fun setup(docker: Docker, app: Context) {
        Docker.attach(docker, app)
        NovelDataManager.init(app)
        sdkInit = true
    }

    fun isSdkInit(): Boolean = sdkInit

    fun isDebug(): Boolean = BuildConfig.NOVEL_DEBUG_MODE

    /** Debug shortcuts (such as granting a reward without a video) are on only in debug builds. */
    fun isEnabled(): Boolean = isDebug()

    fun openUri(context: Context, uri: Uri, extra: Bundle?, source: DataSource?) {
        NovelUriHandler().handleUrl(context, uri, extra, source)
    }

    fun openScheme(context: Context, uri: Uri, extra: Bundle?, source: DataSource?) {
        openUri(context, uri, extra, source)
    }
}
