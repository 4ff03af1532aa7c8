/*
 * Receives the result of a draw-feed load: the wrapped ads, or an error message.
 */
package com.bravonor.adsdk.Interface;

import java.util.List;

/** The host's draw-feed callbacks. */
public interface DrawModelListener {
    void onNativeDrawAdLoad(List<DrawModelAd> ads);

    void onError(String msg);
}
