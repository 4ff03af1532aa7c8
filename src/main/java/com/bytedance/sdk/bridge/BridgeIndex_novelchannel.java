/*
 * Registers the JavaScript bridge names served by two handler classes and, on demand, builds
 * reflective method entries for them. sClassNameMap maps each bridge name to its handler class and
 * is filled lazily by the private getSubscriberClassMap. getSubscriberInfoMap takes a bridge name
 * and finds its class. putSubscriberInfoMap then looks up every bridged method of that class with
 * getDeclaredMethod and stores each one through putSubscriberInfo in the shared
 * sSubscriberInfoMap. Both maps are static, so all instances share them, and callers receive
 * copies of their full contents.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.novel.proguard.ReaderPage2;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements SubscriberIndex so BridgeRegistry.registerIndexes can list it; it holds no instance
 * state, so every instance works on the same two static maps.
 */
public class BridgeIndex_novelchannel implements SubscriberIndex {
    /**
     * Handler class to its SubscriberInfo; starts empty and holds only the classes that
     * getSubscriberInfoMap has been asked to load.
     */
    public static Map<Class<?>, SubscriberInfo> sSubscriberInfoMap = new HashMap<>();
    /**
     * Bridge name to handler class, 22 entries once filled: eleven for NovelJsHandler and eleven
     * for NovelCommonJsHandler. Its emptiness is what getSubscriberInfoMap checks before filling
     * it.
     */
    public static Map<String, Class<?>> sClassNameMap = new HashMap<>();

    /**
     * Every put writes a fixed pair, so calling this again rewrites the same 22 entries and
     * changes nothing. These keys must match the name strings used in putSubscriberInfoMap,
     * because a class found here only helps if its method was stored under the same key.
     */
    private void getSubscriberClassMap() {
        try {
            sClassNameMap.put("novel.appInfo", com.bytedance.novel.channel.impl.NovelJsHandler.class);
            sClassNameMap.put("novel.novelSDKInfo", com.bytedance.novel.channel.impl.NovelJsHandler.class);
            sClassNameMap.put("novel.close", com.bytedance.novel.channel.impl.NovelJsHandler.class);
            sClassNameMap.put("novel.jumpSchema", com.bytedance.novel.channel.impl.NovelJsHandler.class);
            sClassNameMap.put("novel.reportEvent", com.bytedance.novel.channel.impl.NovelJsHandler.class);
            sClassNameMap.put("novel.getCurrentNovelInfo", com.bytedance.novel.channel.impl.NovelJsHandler.class);
            sClassNameMap.put("novel.getStorage", com.bytedance.novel.channel.impl.NovelJsHandler.class);
            sClassNameMap.put("novel.setStorage", com.bytedance.novel.channel.impl.NovelJsHandler.class);
            sClassNameMap.put("novel.removeStorage", com.bytedance.novel.channel.impl.NovelJsHandler.class);
            sClassNameMap.put("sendNotification", com.bytedance.novel.channel.impl.NovelJsHandler.class);
            sClassNameMap.put("novel.checkAssets", com.bytedance.novel.channel.impl.NovelJsHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each handler's names sit in their own try block, so an exception while adding the first
        // group does not stop the second group from being added.
        try {
            sClassNameMap.put("novel.login", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            sClassNameMap.put("novel.isLogin", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            sClassNameMap.put("novel.getStatusBarInfo", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            sClassNameMap.put("novel.sendLogV3", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            sClassNameMap.put("updateWapStayPageArg", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            sClassNameMap.put("novel.alert", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            sClassNameMap.put("novel.toast", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            sClassNameMap.put("showLoading", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            sClassNameMap.put("hideLoading", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            sClassNameMap.put("novel.is_visible", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            sClassNameMap.put("novel.fetch", com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the SubscriberInfo for clz on the first call for that class and reuses it after
     * that. setAccessible(true) lets the stored Method be invoked reflectively even when it is not
     * public. SubscriberInfo keys by name, so registering the same name twice replaces the earlier
     * SubscriberMethod instead of adding a second one.
     */
    public static void putSubscriberInfo(Class<?> clz, Method method, String name, String scope, String threadMode, BridgeParam[] params) {
        method.setAccessible(true);
        SubscriberInfo info;
        // Example: the appInfo call finds no NovelJsHandler key and creates the info; the next ten
        // calls for that class reuse it.
        if (sSubscriberInfoMap.containsKey(clz)) {
            info = sSubscriberInfoMap.get(clz);
        } else {
            info = new SubscriberInfo();
            sSubscriberInfoMap.put(clz, info);
        }
        info.addMethod(name, new SubscriberMethod(method, name, scope, threadMode, params));
    }

    /**
     * Loads every method of the class that serves methodName, not just that one name. A name with
     * no entry loads nothing, yet the caller still receives whatever earlier calls loaded. Asking
     * again for a class that is already loaded repeats all the reflection and replaces its entries
     * with equal ones. Example: novel.toast resolves to NovelCommonJsHandler, so all eleven of its
     * names become available.
     */
    @Override
    public void getSubscriberInfoMap(Map<Class<?>, SubscriberInfo> subscriberInfoMap, String methodName) {
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }
        if (sClassNameMap.containsKey(methodName)) {
            Class<?> clz = sClassNameMap.get(methodName);
            putSubscriberInfoMap(clz);
        }
        // Copies the whole shared map, including classes loaded by earlier calls for other names,
        // so the caller's map accumulates across calls.
        subscriberInfoMap.putAll(sSubscriberInfoMap);
    }

    // Param kind 1 marks the page context argument, kind 0 a named JS property.
    public void putSubscriberInfoMap(Class<?> clz) {
        // Only these two classes are recognised; any other class falls through both branches and
        // registers nothing. Each BridgeParam array lists arguments in the same order as the
        // parameter types given to getDeclaredMethod. The bridge name need not match the Java
        // method name: for example, novel.reportEvent binds reportToSDK.
        if(clz.equals(com.bytedance.novel.channel.impl.NovelJsHandler.class)) {
            try {
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("appInfo", ReaderPage2.class), "novel.appInfo", "private", "SYNC", new BridgeParam[]{new BridgeParam(1)});
                // feature takes no arguments, so its parameter array is empty.
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("feature"), "novel.novelSDKInfo", "private", "SYNC", new BridgeParam[]{});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("close", ReaderPage2.class), "novel.close", "private", "SYNC", new BridgeParam[]{new BridgeParam(1)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("jumpSchema", ReaderPage2.class, String.class), "novel.jumpSchema", "private", "SYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "schema", "", false)});
                // The JSONObject properties default to null when absent and the string defaults to
                // empty; none of the five is required.
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("reportToSDK", ReaderPage2.class, String.class, JSONObject.class, JSONObject.class, JSONObject.class), "novel.reportEvent", "private", "SYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "event", "", false), new BridgeParam(0, JSONObject.class, "metric", null, false), new BridgeParam(0, JSONObject.class, "category", null, false), new BridgeParam(0, JSONObject.class, "extra", null, false)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("getReaderNovelInfo"), "novel.getCurrentNovelInfo", "private", "SYNC", new BridgeParam[]{});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("getStorage", ReaderPage2.class, String.class), "novel.getStorage", "private", "SYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "key", "", false)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("setStorage", ReaderPage2.class, String.class, String.class), "novel.setStorage", "private", "SYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "key", "", false), new BridgeParam(0, String.class, "data", "", false)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("removeStorage", ReaderPage2.class, String.class, String.class), "novel.removeStorage", "private", "SYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "key", "", false), new BridgeParam(0, String.class, "data", "", false)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("sendNotification", ReaderPage2.class, JSONObject.class), "sendNotification", "private", "SYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, JSONObject.class, "__all_params__", null, false)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelJsHandler.class, com.bytedance.novel.channel.impl.NovelJsHandler.class.getDeclaredMethod("checkAssets", ReaderPage2.class, String.class, String.class), "novel.checkAssets", "private", "SYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "channel", "", false), new BridgeParam(0, String.class, "type", "", false)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // Drops the whole class entry, so methods registered before the failing lookup are
                // discarded too and the class is left with no entries rather than a partial set,
                // while sClassNameMap still lists its names.
                sSubscriberInfoMap.remove(com.bytedance.novel.channel.impl.NovelJsHandler.class);
            }
        } else if (clz.equals(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class)) {
            try {
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("login", ReaderPage2.class), "novel.login", "private", "SYNC", new BridgeParam[]{new BridgeParam(1)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("isLogin", ReaderPage2.class), "novel.isLogin", "private", "SYNC", new BridgeParam[]{new BridgeParam(1)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("getStatusBarInfo", ReaderPage2.class), "novel.getStatusBarInfo", "private", "SYNC", new BridgeParam[]{new BridgeParam(1)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("sendLogEventV3", ReaderPage2.class, String.class, String.class), "novel.sendLogV3", "private", "SYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "event", "", false), new BridgeParam(0, String.class, "params", "", false)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("updateState", ReaderPage2.class, String.class), "updateWapStayPageArg", "private", "SYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "data", "", false)});
                // novel.alert and novel.fetch are the only two bindings marked ASYNC; every other
                // binding here is SYNC.
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("alert", ReaderPage2.class, String.class, String.class, String.class, String.class), "novel.alert", "private", "ASYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "title", "", false), new BridgeParam(0, String.class, "message", "", false), new BridgeParam(0, String.class, "confirm_text", "", false), new BridgeParam(0, String.class, "cancel_text", "", false)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("toast", ReaderPage2.class, String.class, String.class), "novel.toast", "private", "SYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "text", "", false), new BridgeParam(0, String.class, "icon_type", "", false)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("showLoading", ReaderPage2.class), "showLoading", "private", "SYNC", new BridgeParam[]{new BridgeParam(1)});
                // The bridge name hideLoading binds the Java method hideLoadingFromJS, and the
                // entry is stored under the bridge name.
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("hideLoadingFromJS", ReaderPage2.class), "hideLoading", "private", "SYNC", new BridgeParam[]{new BridgeParam(1)});
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("isVisible", ReaderPage2.class), "novel.is_visible", "private", "SYNC", new BridgeParam[]{new BridgeParam(1)});
                // url is the only argument in either branch marked required. The 0L and -1L
                // literals and false box to Long and Boolean, matching the long and boolean
                // parameter types they fill in for.
                putSubscriberInfo(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class, com.bytedance.novel.channel.impl.NovelCommonJsHandler.class.getDeclaredMethod("fetch", ReaderPage2.class, String.class, String.class, String.class, String.class, String.class, boolean.class, long.class, long.class, boolean.class), "novel.fetch", "private", "ASYNC", new BridgeParam[]{new BridgeParam(1), new BridgeParam(0, String.class, "url", "", true), new BridgeParam(0, String.class, "method", "", false), new BridgeParam(0, String.class, "header", "", false), new BridgeParam(0, String.class, "params", "", false), new BridgeParam(0, String.class, "data", "", false), new BridgeParam(0, boolean.class, "needCommonParams", false, false), new BridgeParam(0, long.class, "recvJsFirstTime", 0L, false), new BridgeParam(0, long.class, "timeout", -1L, false), new BridgeParam(0, boolean.class, "enablePreLoad", false, false)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                sSubscriberInfoMap.remove(com.bytedance.novel.channel.impl.NovelCommonJsHandler.class);
            }
        }
    }

    /**
     * Unlike getSubscriberInfoMap, this refills the name table on every call without checking
     * emptiness; the puts are fixed, so the result is the same, and no reflection is done.
     */
    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> subscriberClassMap) {
        getSubscriberClassMap();
        subscriberClassMap.putAll(sClassNameMap);
    }

}
