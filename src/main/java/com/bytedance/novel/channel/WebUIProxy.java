package com.bytedance.novel.channel;

import com.bytedance.novel.docker.Docker;
import com.bytedance.novel.proguard.PersonalAdsSetting;

import java.util.Collections;
import java.util.Map;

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
}
