/*
 * A browser activity for search results. launch packs the url and the logging context into intent
 * extras, and initData unpacks them before the parent's own setup. onResume stamps a start time;
 * each onPause turns that into a duration, sends a stay_search_result event with the context and
 * resets the stamp.
 */
package com.bytedance.sdk.dp.act;

import android.content.Intent;
import android.os.SystemClock;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.global.AppContextProvider;
import com.bytedance.sdk.dp.proguard.log.EventLogger;
import com.bytedance.sdk.dp.proguard.utils.DPLogger;

import java.io.Serializable;
import java.util.Map;

public class DPSearchActivity extends DPBrowserActivity {

    /**
     * Elapsed-realtime milliseconds at the last resume, or 0 when no resume is pending
     * measurement.
     */
    public long pageStartTime;

    public String category;
    public String enterFrom;
    public long groupId;
    public String wordsContent;
    public String groupType;
    public String scene;
    public String categoryName;
    public String sceneType;
    public String componentType;
    public Map<String, Object> commonParams;

    public static void launch(String url, String category, String enterFrom, long groupId,
                              String wordsContent, String groupType, String scene,
                              String categoryName, String sceneType, String componentType,
                              Map<String, Object> commonParams) {
        Intent intent = new Intent(AppContextProvider.getContext(), DPSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_url", url);
        intent.putExtra("category", category);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("group_id", groupId);
        intent.putExtra("words_content", wordsContent);
        intent.putExtra("group_type", groupType);
        intent.putExtra("scene", scene);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("scene_type", sceneType);
        intent.putExtra("component_type", componentType);
        // The cast needs a map that really is Serializable, such as HashMap; otherwise it throws
        // ClassCastException here.
        intent.putExtra("common_params", (Serializable) commonParams);
        AppContextProvider.getContext().startActivity(intent);
    }

    @Override
    public boolean initData() {
        Intent intent = getIntent();
        if (intent == null) {
            DPLogger.error("DPSearchActivity", "initData error: intent=null");
            return false;
        }
        category = intent.getStringExtra("category");
        enterFrom = intent.getStringExtra("enter_from");
        groupId = intent.getLongExtra("group_id", -1L);
        wordsContent = intent.getStringExtra("words_content");
        groupType = intent.getStringExtra("group_type");
        scene = intent.getStringExtra("scene");
        categoryName = intent.getStringExtra("category_name");
        sceneType = intent.getStringExtra("scene_type");
        componentType = intent.getStringExtra("component_type");
        // Unchecked cast of the map launch stored; its contents are not validated.
        commonParams = (Map<String, Object>) intent.getSerializableExtra("common_params");

        return super.initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        long duration = 0;
        // With no recorded resume the duration stays 0. For example, a resume at 10,000 ms and a
        // pause at 13,500 ms log 3,500.
        if (pageStartTime > 0) {
            duration = SystemClock.elapsedRealtime() - pageStartTime;
        }
        EventLogger.create(category, "stay_search_result", scene, commonParams)
                .put("group_id", groupId)
                .put("category_name", categoryName)
                .put("enter_from", enterFrom)
                .put("duration", duration)
                .put("words_content", wordsContent)
                .put("group_type", groupType)
                .put("scene_type", sceneType)
                .put("component_type", componentType)
                .send();
        // Reset so a later pause without a new resume logs 0 instead of counting the gap.
        pageStartTime = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // elapsedRealtime keeps running through deep sleep and ignores wall-clock changes, so
        // durations stay consistent.
        pageStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_act_search;
    }
}
