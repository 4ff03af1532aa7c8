// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the network client its players use.
package com.bytedance.sdk.dp.proguard.net;

import com.ss.ttvideoengine.TTVNetClient;

public class DPNetworkClient extends TTVNetClient {
}
