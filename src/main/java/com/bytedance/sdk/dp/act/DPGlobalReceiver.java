/*
 * Watches connectivity broadcasts for the SDK through one static receiver. register records the
 * current network type as a baseline and subscribes INSTANCE on the application context. After the
 * first broadcast, a positive network type triggers either a token request or a data refresh. Any
 * change in type is passed to the registered listeners as old and new values.
 */
package com.bytedance.sdk.dp.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.global.AppContextProvider;
import com.bytedance.sdk.dp.proguard.core.LocalDataManager;
import com.bytedance.sdk.dp.proguard.draw.DrawDataManager;
import com.bytedance.sdk.dp.proguard.preload.ProgressPreloadManager;
import com.bytedance.sdk.dp.proguard.util.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DPGlobalReceiver extends BroadcastReceiver {
    /**
     * CopyOnWriteArrayList lets onReceive iterate while listeners are added or removed from other
     * threads.
     */
    public static List<AbstractSizeListener> listeners = new CopyOnWriteArrayList<>();
    public static DPGlobalReceiver INSTANCE = new DPGlobalReceiver();
    public static int lastNetworkType = 0;

    public static AtomicBoolean firstEvent = new AtomicBoolean(true);

    /**
     * The baseline is read before registering, so the first broadcast compares against it.
     * CONNECTIVITY_ACTION is a sticky broadcast, so registration can deliver the current state at
     * once; firstEvent keeps that delivery from refreshing.
     */
    public static void register() {
        lastNetworkType = NetworkUtils.getNetworkType(AppContextProvider.getContext());
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            AppContextProvider.getContext().registerReceiver(INSTANCE, intentFilter);
        } catch (Throwable tr) {
        }
    }

    public static void addListener(AbstractSizeListener listener) {
        // The contains check keeps a listener from being registered twice, so it is notified once
        // per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(AbstractSizeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int oldNetworkType = lastNetworkType;
            int networkType = NetworkUtils.getNetworkType(AppContextProvider.getContext());
            if (networkType > 0) {
                // 首次收到的广播不触发刷新
                if (!firstEvent.get()) {
                    // With no token yet, requesting one takes the place of refreshing; otherwise
                    // preload progress and draw data are both refreshed.
                    if (TextUtils.isEmpty(LocalDataManager.getInstance().getToken())) {
                        LocalDataManager.getInstance().requestToken();

                    } else {
                        ProgressPreloadManager.getInstance().refresh();
                        DrawDataManager.getInstance().refresh();
                    }
                }
            }
            // Example: baseline 1, new type 0. There is no refresh, because 0 is not positive, the
            // listeners get (1, 0), and 0 becomes the baseline. A listener that throws is skipped
            // without stopping the others.
            if (networkType != oldNetworkType) {
                lastNetworkType = networkType;
                if (listeners != null) {
                    for (AbstractSizeListener listener : listeners) {
                        try {
                            if (listener != null) {
                                listener.onSizeChanged(oldNetworkType, networkType);
                            }
                        } catch (Throwable tr) {
                        }
                    }
                }
            }
        }
        // Cleared for any intent, even one with a different action.
        firstEvent.set(false);
    }
}
