package com.bytedance.novel.channel;

import java.util.Collections;
import java.util.Map;

/**
 * The host's hooks for the SDK's web pages: the query parameters every page request carries.
 */
public abstract class WebUIProxy {
    public Map<String, String> queryParams() {
        return Collections.emptyMap();
    }
}
