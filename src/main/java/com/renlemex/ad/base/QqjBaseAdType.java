/*
 * Shared base for ad formats: load checks the callback, the config and the activity, reporting
 * failures through onError with numeric codes, and only then hands off to the subclass's doLoad.
 * The activity is held weakly and only its application context strongly, so a pending ad does not
 * keep the activity alive.
 */
package com.renlemex.ad.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.renlemex.base.util.SmLog;
import com.renlemex.util.QqjActivityUtils;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.callback.QqjBaseAdCallback;

import java.lang.ref.WeakReference;

public abstract class QqjBaseAdType<C extends QqjBaseAdCallback> implements QqjAdType<C> {

    public Context context;
    public C callback;
    public ViewGroup container;

    public WeakReference<Activity> activityRef;

    public QqjBaseAdPlatform.InnerAdCallBack innerCallback;

    public QqjBaseAdType(Activity activity, QqjBaseAdPlatform.InnerAdCallBack innerCallback) {
        this.context = activity.getApplicationContext();
        this.activityRef = new WeakReference<>(activity);
        this.innerCallback = innerCallback;
    }

    @Override
    public boolean load(QqjAdItem adItem, QqjAdConf item, ViewGroup container, C callback) {
        // Without a callback there is nowhere to report, so it only logs and fails before storing
        // any state.
        if (callback == null) {
            SmLog.warn("callback is null!!!");
            return false;
        }
        // Stored before the remaining checks so their errors, and doLoad, use this call's
        // callback.
        this.container = container;
        this.callback = callback;
        if (item == null) {
            callback.onError(1000002, "广告请求参数不能为空~");
            return false;
        }
        if (!QqjActivityUtils.existActivity(activityRef.get())) {
            this.callback.onError(1000009, "Activity 不存在~");
            return false;
        }
        return doLoad(adItem, item);
    }

    public abstract boolean doLoad(QqjAdItem adItem, QqjAdConf item);

    @Override
    public void destroy() {
        SmLog.info("ad destroy.");
        activityRef.clear();
    }
}
