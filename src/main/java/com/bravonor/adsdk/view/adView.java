package com.bravonor.adsdk.view;

import android.content.Context;
import android.widget.RelativeLayout;

/** The view an interstitial's ad is placed in. */
public class adView extends RelativeLayout {
    public adView(Context context) {
        super(context);
    }
}
