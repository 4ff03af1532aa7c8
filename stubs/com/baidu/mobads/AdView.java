// Stand-in for the Baidu mobile ads SDK, which no registry serves: it initialises and answers every
// ad load with the SDK's "no ad" error, so the app's own fallbacks run.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public static void setAppSid(Context context, String appSid) {
    }

    public void setListener(final AdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("没有广告");
            }
        });
    }

    public void destroy() {
    }
}
