package com.bytedance.novel.docker;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.bytedance.novel.channel.JSDocker;
import com.bytedance.novel.proguard.AppConfigInfo;
import com.bytedance.novel.proguard.DebugItem;
import com.bytedance.novel.proguard.DefaultStringProvider;
import com.bytedance.novel.proguard.JsHandler2;
import com.bytedance.novel.proguard.LogProxy;
import com.bytedance.novel.proguard.MonitorService;
import com.bytedance.novel.proguard.NovelHostUi;
import com.bytedance.novel.proguard.ReaderLifeCycleProxy;

/**
 * The host's side of the novel SDK: its context, app config, network client, and where logs,
 * reports and monitor events go. The host attaches one; until then getInstance is null.
 */
public abstract class Docker extends JSDocker {
    /** The novel API's base address. */
    public static final String NOVEL_API = "https://novel.api.example/";

    private static Docker sInstance;
    private Context context;
    private final Map<String, DebugItem> debugItems = new ConcurrentHashMap<>();
    private final ReaderLifeCycleProxy readerLifeCycleProxy = new ReaderLifeCycleProxy();

    public static Docker getInstance() {
        return sInstance;
    }

    public static boolean isHasInit() {
        return sInstance != null;
    }

    public static void attach(Docker docker, Context context) {
        docker.context = context.getApplicationContext();
        sInstance = docker;
        setJSDocker(docker);
    }

    public Context getContext() {
        return context;
    }

    public Context getApp() {
        return context;
    }

    public abstract AppConfigInfo getAppInfo();

    public abstract JsHandler2 getReportProxy();

    public LogProxy getLogProxy() {
        return null;
    }

    public MonitorService getMonitorProxy() {
        return null;
    }

    /** The debug setting under key, if one was set. */
    public DebugItem getDebugItem(String key) {
        return debugItems.get(key);
    }

    public void setItem(DebugItem item) {
        debugItems.put(item.getKey(), item);
    }

    /** The signed-in user; null when the host has none. */
    public Account getAccount() {
        return null;
    }

    /** The host's own views, web views and dialogs; null for the SDK's defaults. */
    public NovelHostUi getUiProxy() {
        return null;
    }

    /** The host's hooks into the reader page's lifecycle. */
    public ReaderLifeCycleProxy getReaderLifeCycleProxy() {
        return readerLifeCycleProxy;
    }

    /** The host's source of the book cover's A/B value; null for the default. */
    public DefaultStringProvider getBookCoverProxy() {
        return null;
    }
}
