// Stand-in for the event-log SDK (com.bytedance.applog), which no registry serves: keeps the
// header fields it is given; sends nothing.
package com.bytedance.applog;

import java.util.HashMap;
import java.util.Map;

public class AppLog {
    private static final Map<String, Object> sHeader = new HashMap<>();

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static synchronized void setHeaderInfo(HashMap<String, Object> headerInfo) {
        if (headerInfo != null) {
            sHeader.putAll(headerInfo);
        }
    }
}
