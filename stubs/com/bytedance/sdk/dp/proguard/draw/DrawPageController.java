// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the draw (full-screen video) page; with no video engine it shows
// no videos.
package com.bytedance.sdk.dp.proguard.draw;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

public class DrawPageController {
    private final Fragment fragment = new Fragment();
    public DPWidgetDrawParams widgetParams;
    public DrawParamsBuilder drawParams;

    public Fragment getFragment() {
        return fragment;
    }

    public void setWidgetParams(DPWidgetDrawParams params) {
        widgetParams = params;
    }

    public void setDrawParams(DrawParamsBuilder params) {
        drawParams = params;
    }

    public boolean canBackPress() {
        return true;
    }
}
