/*
 * Hosts a draw page for live content: it reads two ad code ids from the launching intent and
 * builds the page fragment with them.
 */
package com.bytedance.sdk.dp.act;

import android.content.Intent;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.proguard.draw.DrawPageController;
import com.bytedance.sdk.dp.proguard.draw.DrawParamsBuilder;

public class DPWebcastActivity extends FragmentContainerActivity {

    public String liveAdCodeId;
    public String liveNativeAdCodeId;

    @Override
    public Fragment createFragment() {
        // With no intent, both ids stay null and are passed on as null.
        Intent intent = getIntent();
        if (intent != null) {
            liveAdCodeId = intent.getStringExtra("liveAdCodeId");
            liveNativeAdCodeId = intent.getStringExtra("liveNativeAdCodeId");
        }

        DrawPageController pageController = new DrawPageController();
        // The ad offset is zero and the close control is kept visible, with no listener attached.
        pageController.setWidgetParams(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false, null)
                .adCodeId(liveAdCodeId)
                .nativeAdCodeId(liveNativeAdCodeId));
        pageController.setDrawParams(DrawParamsBuilder.obtain()
                .from(100));
        return pageController.getFragment();
    }

    @Override
    public void setWindowTransparent(@Nullable Window window) {
        // do nothing
    }
}
