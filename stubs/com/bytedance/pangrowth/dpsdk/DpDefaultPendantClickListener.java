// Stand-in for the growth SDK's content-platform glue (com.bytedance.pangrowth.dpsdk), which no
// registry serves: the default red-package pendant click does nothing.
package com.bytedance.pangrowth.dpsdk;

import android.view.View;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;

public class DpDefaultPendantClickListener implements IPangrowthDefaultPendantClickListener {
    @Override
    public void clickPendantDefault(String pendantId, View view, boolean isAlreadyFinish, String extra) {
    }
}
