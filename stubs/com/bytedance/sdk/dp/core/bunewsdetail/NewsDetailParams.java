// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: what a news detail page shows.
package com.bytedance.sdk.dp.core.bunewsdetail;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.proguard.model.DrawSource;

public class NewsDetailParams {
    public DrawSource feed;
    public DPWidgetNewsParams newsParams;
    public String categoryName;
    public String from;
    public boolean pushMode;
    public String detail;

    public boolean isPushMode() {
        return pushMode;
    }

    public boolean hasDetail() {
        return pushMode || feed != null;
    }

    public IDPNewsListener getListener() {
        return newsParams == null ? null : newsParams.mListener;
    }

    public void setFeed(DrawSource feed) {
        this.feed = feed;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
