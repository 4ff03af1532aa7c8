/*
 * Receives template ads as a list, or an error, and then each ad's show, click and close along
 * with its view.
 */
package com.bravonor.adsdk.Interface;

import android.view.View;

import java.util.List;

/** The host's template native callbacks. */
public interface NativeModelListener {
    void reqSuccess(List list);

    void reqError(String msg);

    void onAdShow(View view);

    void onAdClick(View view);

    void onAdClose(View view);
}
