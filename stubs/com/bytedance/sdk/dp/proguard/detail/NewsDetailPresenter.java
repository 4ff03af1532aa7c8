// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: loads a pushed news item; with no content service the load finds
// nothing.
package com.bytedance.sdk.dp.proguard.detail;

import com.bytedance.sdk.dp.core.bunewsdetail.NewsDetailParams;
import com.bytedance.sdk.dp.proguard.model.DrawSource;

public class NewsDetailPresenter {
    private final NewsDetailParams params;
    private Callback callback;

    public NewsDetailPresenter(NewsDetailParams params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    public void load() {
        if (callback != null) {
            callback.onFeedLoaded(null);
        }
    }

    public void destroy() {
        callback = null;
    }

    public interface Callback {
        void onFeedLoaded(DrawSource item);
    }
}
