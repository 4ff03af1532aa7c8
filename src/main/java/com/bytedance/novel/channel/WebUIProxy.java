package com.bytedance.novel.channel;

import com.bytedance.novel.docker.Docker;
import com.bytedance.novel.proguard.ABTestTrigger;
import com.bytedance.novel.proguard.PersonalAdsSetting;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * The host's hooks for the SDK's web pages: the query parameters every page request carries.
 */
public abstract class WebUIProxy {
    public Map<String, String> queryParams() {
        return Collections.emptyMap();
    }

    /** The version of the offline page package, as a JSON object string; empty when there is none. */
    public String getOfflineVersion() {
        return "";
    }

    /** The reader's normal font size from the app config. */
    public String getFontSize() {
        return Docker.getInstance().getAppInfo().getNormalFontSize();
    }

    /** Whether ads may be personalised. */
    public boolean getPersonalRecommendationAd() {
        return PersonalAdsSetting.INSTANCE.getPersonalAdsOn();
    }

    /** Whether web requests may be preloaded: the AB parameter web_preload is 1, once the AB info has loaded. */
    public void getPreLoadEnableInfo(Function1<? super Boolean, Unit> callback) {
        ABTestTrigger.INSTANCE.ensureAbInfoThen(() -> {
            String ab = ABTestTrigger.INSTANCE.getAbParameter();
            JsonElement flag = ab == null ? null : JsonParser.parseString(ab).getAsJsonObject().get("web_preload");
            callback.invoke(flag != null && flag.getAsInt() == 1);
            return Unit.INSTANCE;
        });
    }
}
