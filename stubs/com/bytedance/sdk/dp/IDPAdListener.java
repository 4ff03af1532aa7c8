// Stand-in for the content platform SDK (com.bytedance.sdk.dp), which no registry serves: the ad listener of its video pages; its stand-in pages show no ads.
package com.bytedance.sdk.dp;

public abstract class IDPAdListener {
}
