// Stand-in for the red-package pendant SDK (com.bytedance.ug.sdk.pandant), which no registry
// serves: tracks the pages it is started on; no task ever completes and no notice is shown.
package com.bytedance.ug.sdk.pandant.view;

import java.util.HashSet;
import java.util.Set;

public class PendantViewSDK {
    private static final Set<String> sPages = new HashSet<>();

    public static synchronized void start(String pageId) {
        sPages.add(pageId);
    }

    public static synchronized void stop(String pageId) {
        sPages.remove(pageId);
    }

    public static boolean isTaskDone() {
        return false;
    }

    public static int getVideoNotifyDuration() {
        return 0;
    }

    public static int getArticleNotifyDuration() {
        return 0;
    }
}
