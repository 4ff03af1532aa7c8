// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the SDK's reports to its own
// server; the stand-in has none, so they go nowhere.

package com.kwad.sdk.core.report;

import android.graphics.PointF;

import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public class ReportHelper {
    public static void reportShow(AdTemplate adTemplate, int itemType, JSONObject extData) {
    }

    public static void reportClick(AdTemplate adTemplate, int itemType, PointF touchCoords, JSONObject extData) {
    }
}
