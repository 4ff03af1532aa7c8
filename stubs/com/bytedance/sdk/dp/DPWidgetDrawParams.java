// Stand-in for the content platform SDK (com.bytedance.sdk.dp), which no registry serves: draw (full-screen video) widget params.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    public String mAdCodeId;
    public String mNativeAdCodeId;
    public String mLiveAdCodeId;
    public String mLiveNativeAdCodeId;
    public boolean mIsHideClose;
    public View.OnClickListener mCloseListener;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public float mReportTopPadding;
    public int mAdOffset;
    public int mBottomOffset;
    public int mProgressBarStyle;
    public String mScene;
    public int mSearchLayoutLeftMargin;
    public int mSearchLayoutTopMargin;
    public boolean mIsShowGuide;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adCodeId(String v) { mAdCodeId = v; return this; }
    public DPWidgetDrawParams nativeAdCodeId(String v) { mNativeAdCodeId = v; return this; }
    public DPWidgetDrawParams liveAdCodeId(String v) { mLiveAdCodeId = v; return this; }
    public DPWidgetDrawParams liveNativeAdCodeId(String v) { mLiveNativeAdCodeId = v; return this; }
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener l) { mIsHideClose = hide; mCloseListener = l; return this; }
    public DPWidgetDrawParams listener(IDPDrawListener v) { mListener = v; return this; }
    public DPWidgetDrawParams adListener(IDPAdListener v) { mAdListener = v; return this; }
    public DPWidgetDrawParams reportTopPadding(float v) { mReportTopPadding = v; return this; }
    public DPWidgetDrawParams adOffset(int v) { mAdOffset = v; return this; }
    public DPWidgetDrawParams bottomOffset(int v) { mBottomOffset = v; return this; }
    public DPWidgetDrawParams progressBarStyle(int v) { mProgressBarStyle = v; return this; }
    public DPWidgetDrawParams scene(String v) { mScene = v; return this; }
    public DPWidgetDrawParams searchLayoutLeftMargin(int v) { mSearchLayoutLeftMargin = v; return this; }
    public DPWidgetDrawParams searchLayoutTopMargin(int v) { mSearchLayoutTopMargin = v; return this; }
    public DPWidgetDrawParams showGuide(boolean v) { mIsShowGuide = v; return this; }
}
