package com.bravonor.adsdk.Interface;

import android.content.Context;
import android.view.View;

/** A click on the splash skip button. */
public interface SkipClickListener {
    void onSkipClick(Context context, View view);
}
