// Stand-in for the content platform SDK (com.bytedance.sdk.dp), which no registry serves: the draw (full-screen video) page listener.
package com.bytedance.sdk.dp;

public abstract class IDPDrawListener {
    public void onDPPageStateChanged(DPPageState state) {}
}
