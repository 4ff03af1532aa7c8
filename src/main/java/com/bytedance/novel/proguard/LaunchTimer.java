/*
 * Times one reader launch in three steps: start, catalog, report. The stage counter lets each step
 * run once and in that order, and the report sends the catalog time and total elapsed milliseconds
 * with the result code.
 */
package com.bytedance.novel.proguard;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchTimer {
    public long startTime;
    public long catalogCost;
    /**
     * Counts completed steps: markStart runs only at 0, markCatalogDone up to 1, and reportLaunch
     * up to 2.
     */
    public int stage = 0;
    public int status = 0;

    public void markStart() {
        if (stage > 0) {
            return;
        }
        status = 1;
        stage += 1;
        startTime = SystemClock.elapsedRealtime();
    }

    public void markCatalogDone() {
        if (stage > 1) {
            return;
        }
        stage += 1;
        catalogCost = SystemClock.elapsedRealtime() - startTime;
    }

    public int getStatus(){
        return status;
    }

    public void reportLaunch(int resultCode, String errorMsg) {
        if (stage > 2) {
            return;
        }
        status = 3;
        stage += 1;
        // Example: start at 1000 ms, catalog at 1300 and report at 2000 give catalog_cost 300 and
        // launch_cost 1000.
        long launchCost = SystemClock.elapsedRealtime() - startTime;
        JSONObject metric = new JSONObject();
        JSONObject category = new JSONObject();
        try {
            metric.put("catalog_cost", catalogCost);
            metric.put("launch_cost", launchCost);
            category.put("code", resultCode);
            ReportUtil.INSTANCE.reportEvent("novel_sdk_reader_launch", category, metric);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
