// Stand-in for the content platform SDK (com.bytedance.sdk.dp), which no registry serves: the news page listener.
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.Map;

public abstract class IDPNewsListener {
    public void onDPPageStateChanged(DPPageState state) {}
    public void onDPNewsDetailExitOnce(Map<String, Object> map) {}
    public View onDPOtherView(DPSecondaryPageType type, Map<String, Object> params) { return null; }
}
