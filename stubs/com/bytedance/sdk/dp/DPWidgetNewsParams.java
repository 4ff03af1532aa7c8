// Stand-in for the content platform SDK (com.bytedance.sdk.dp), which no registry serves: news widget params.
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    public boolean mAllowDetailScreenOn = true;
    public boolean mAllowDetailShowLock;
    public IDPNewsListener mListener;
}
