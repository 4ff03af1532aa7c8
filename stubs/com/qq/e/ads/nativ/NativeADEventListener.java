// Stand-in for the GDT (Tencent Youlianghui) ad SDK, which no registry serves: it initialises and
// answers every ad load with the SDK's "no ad" error (5004), so the app's own fallbacks run.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
