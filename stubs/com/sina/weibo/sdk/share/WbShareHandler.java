// Stand-in for Sina's Weibo SDK (not served by any registry). Weibo sign-in and sharing are not available here: every request answers with a failure.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.widget.Toast;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return false;
    }

    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (activity != null) {
            Toast.makeText(activity, "微博分享不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
