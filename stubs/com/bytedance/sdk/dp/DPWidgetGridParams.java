// Stand-in for the content platform SDK's grid widget params (com.bytedance.sdk.dp), which no
// registry serves.
package com.bytedance.sdk.dp;

public class DPWidgetGridParams {
    public IDPGridListener mListener;

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams listener(IDPGridListener listener) {
        mListener = listener;
        return this;
    }
}
