package com.bytedance.novel.data.net

import com.bytedance.novel.docker.Docker
import com.bytedance.novel.proguard.ServiceLocator

/** The SDK's API client: the network proxy's endpoint for the novel API, as the requests use it. */
class HttpClient private constructor() {
    val client: ServiceLocator
        get() = Docker.getInstance().getNetworkProxy().getEndpoint(Docker.NOVEL_API)

    companion object {
        val instance = HttpClient()
    }
}
