// Stand-in for the video engine (com.ss.ttvideoengine), which no registry serves: keeps its settings and the preload tasks it is given; it downloads
// and plays nothing, so no task completes and no file is cached.
package com.ss.ttvideoengine;

import android.content.Context;

import com.ss.ttvideoengine.model.VideoModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores settings and preload tasks in maps and fields that nothing here reads back, so no
 * download or playback happens.
 */
public class TTVideoEngine {
    private static final Map<Integer, Object> sValues = new HashMap<>();
    private static final Map<String, Object> sTasks = new HashMap<>();
    private static Map<String, Object> sAppInfo;

    private final Map<Integer, Integer> options = new HashMap<>();
    private Resolution resolution;
    private boolean looping;
    private TTVNetClient netClient;
    private String subTag;

    public TTVideoEngine(Context context, int type) {
    }

    public static void setAppInfo(Context context, HashMap<String, Object> info) {
        sAppInfo = info;
    }

    public static synchronized void setStringValue(int key, String value) {
        sValues.put(key, value);
    }

    public static synchronized void setIntValue(int key, int value) {
        sValues.put(key, value);
    }

    public static void startDataLoader(Context context) {
    }

    public static synchronized void addTask(String key, String videoId, String url, long size) {
        sTasks.put(key, url);
    }

    public static synchronized void addTask(PreloaderVideoModelItem item) {
        sTasks.put(String.valueOf(System.identityHashCode(item)), item);
    }

    public static synchronized void cancelPreloadTask(String key) {
        sTasks.remove(key);
    }

    public static synchronized void cancelAllPreloadTasks() {
        sTasks.clear();
    }

    /**
     * Returns the requested resolution unchanged, without checking which resolutions the model
     * offers.
     */
    public static Resolution findDefaultResolution(VideoModel model, Resolution resolution) {
        return resolution;
    }

    public static long getCacheFileSize(VideoModel model, Resolution resolution) {
        return 0;
    }

    public void configResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public void setIntOption(int key, int value) {
        options.put(key, value);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setNetworkClient(TTVNetClient client) {
        netClient = client;
    }

    public void setSubTag(String tag) {
        subTag = tag;
    }
}
