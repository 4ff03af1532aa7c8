/*
 * Sets up the video engine once, creates preconfigured players, and schedules, cancels and
 * measures preloads for videos described by DrawSource. Every entry point that starts engine work
 * first calls initVideo through the singleton, which is guarded by sHasInit. A DrawSource follows
 * one of two paths: when it carries a video, its first source's key and URL are queued directly;
 * otherwise its VideoInfo JSON is turned into a VideoModel and queued as a model item whose status
 * callback reports to PreloadCallback. License settings are registered when the class loads.
 */
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.proguard.model.DrawSource;
import com.bytedance.sdk.dp.proguard.model.VideoInfo;
import com.bytedance.sdk.dp.proguard.model.VideoSource;
import com.bytedance.sdk.dp.proguard.net.DPNetworkClient;
import com.bytedance.sdk.dp.proguard.player.VideoEngineInitializer;
import com.bytedance.sdk.dp.proguard.utils.AppInfoUtils;
import com.bytedance.sdk.dp.proguard.utils.CacheDirUtils;
import com.bytedance.sdk.dp.proguard.utils.DPLogger;
import com.bytedance.sdk.dp.proguard.utils.JsonUtils;
import com.bytedance.sdk.dp.proguard.license.VodLicenseManager;
import com.bytedance.sdk.dp.proguard.global.AppContextProvider;
import com.bytedance.sdk.dp.proguard.global.SdkConfig;
import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.IPreLoaderItemCallBackListener;
import com.ss.ttvideoengine.PreLoaderItemCallBackInfo;
import com.ss.ttvideoengine.PreloaderVideoModelItem;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.log.VideoEventListener;
import com.ss.ttvideoengine.log.VideoEventManager;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 点播播放器创建与视频预加载管理
 */
@Keep
public class DPVodManager implements VideoEngineInitializer {
    public static final String TAG = "DPVodManager";
    /**
     * Created on first use by getInstance.
     */
    public static DPVodManager sInstance;
    /**
     * Set to true at the end of initVideo even when its guarded steps caught errors, so a failed
     * setup is not run again.
     */
    public static AtomicBoolean sHasInit = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, before getInstance or any static method here can run.
        initVodLicense();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads from each creating one.
     */
    public static DPVodManager getInstance() {
        if (sInstance == null) {
            synchronized (DPVodManager.class) {
                if (sInstance == null) {
                    sInstance = new DPVodManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The provider's values are read through callbacks, so the context, app ID and app name come
     * from global state when the license code asks for them.
     */
    public static void initVodLicense() {
        VodLicenseManager.init(new VodLicenseManager.LicenseConfigProvider() {
            @Override
            public Context getContext() {
                return AppContextProvider.getContext();
            }

            @Override
            public String getAppId() {
                return SdkConfig.appId;
            }

            @Override
            public String getAppName() {
                return AppInfoUtils.getAppName();
            }

            @Override
            public String getRegion() {
                return "china";
            }

            @Override
            public String getLicenseUri() {
                return "";
            }

            @Override
            public String getLicenseKey() {
                return "";
            }
        });
    }

    @Override
    public void initVideo() {
        if (sHasInit.get()) {
            return;
        }

        // Engine logging is switched on only in debug builds.
        if (SdkConfig.debug) {
            TTVideoEngineLog.turnOn(1, 1);
        }
        try {
            HashMap<String, Object> appInfoMap = new HashMap<>();
            // Integer.valueOf throws if the app ID is not numeric; the catch below then skips app
            // info but setup continues.
            appInfoMap.put("appid", Integer.valueOf(SdkConfig.appId));
            appInfoMap.put("appname", AppInfoUtils.getAppName());
            appInfoMap.put("appchannel", "default_channel");
            appInfoMap.put("appversion", AppInfoUtils.getAppVersion());
            TTVideoEngine.setAppInfo(AppContextProvider.getContext(), appInfoMap);
        } catch (Throwable e) {
            DPLogger.error(TAG, "DPVod init error1: ", e);
        }

        try {
            // All data loader settings share one try block, so a throw from any setter also skips
            // startDataLoader.
            TTVideoEngine.setStringValue(0, CacheDirUtils.getVideoCacheDir(AppContextProvider.getContext()).getAbsolutePath());
            TTVideoEngine.setIntValue(1, 200 * 1024 * 1024);
            TTVideoEngine.setIntValue(3, 151000);
            TTVideoEngine.setIntValue(2, 151000);
            TTVideoEngine.startDataLoader(AppContextProvider.getContext());
        } catch (Throwable e) {
            DPLogger.error(TAG, "DPVod init error2", e);
        }

        // The listener drains the engine's queued events each time it is notified.
        VideoEventManager.instance.setListener(new VideoEventListener() {
            @Override
            public void onEvent() {
                VideoEventManager.instance.popAllEvents();
            }

            @Override
            public void onEventV2(String eventInfo) {

            }
        });

        sHasInit.set(true);
        DPLogger.info(TAG, "DPVod init success");
    }

    /**
     * Each call returns a new engine owned by the caller, set to loop, use the SDK network client
     * and prefer SuperHigh resolution.
     */
    public static TTVideoEngine newPlayer() {
        DPVodManager.getInstance().initVideo();
        TTVideoEngine ttVideoEngine = new TTVideoEngine(AppContextProvider.getContext(), 0);
        ttVideoEngine.configResolution(Resolution.SuperHigh);
        ttVideoEngine.setIntOption(4, 2);
        ttVideoEngine.setIntOption(7, 1);
        ttVideoEngine.setIntOption(216, 1);
        ttVideoEngine.setIntOption(204, 1);
        ttVideoEngine.setLooping(true);
        ttVideoEngine.setIntOption(160, 1);
        ttVideoEngine.setIntOption(21, 1);
        ttVideoEngine.setNetworkClient(new DPNetworkClient());
        ttVideoEngine.setSubTag("feedcoop");
        return ttVideoEngine;
    }

    /**
     * Same as the three-argument version with no callback.
     */
    public static void preload(DrawSource drawSource, long size) {
        preload(drawSource, size, null);
    }

    public static void preload(final DrawSource drawSource, final long size, final PreloadCallback callback) {
        // A null source or a size of zero or less returns silently, and no callback is invoked.
        if (drawSource == null || size <= 0) {
            return;
        }

        DPVodManager.getInstance().initVideo();
        try {
            if (drawSource.getVideo() != null) {
                // Only the first source is used; an empty list throws and the outer catch swallows
                // it. The callback is never invoked on this path.
                VideoSource videoSource = (VideoSource) drawSource.getVideo().getSources().get(0);
                TTVideoEngine.addTask(
                        videoSource.getKey(),
                        drawSource.getVideoId(),
                        videoSource.getUrl(),
                        size
                );
            } else if (drawSource.getVideoInfo() != null) {
                // If conversion fails the method returns without notifying the callback.
                VideoModel vm = convert2VM(drawSource);
                if (vm == null) {
                    return;
                }
                final PreloaderVideoModelItem item = new PreloaderVideoModelItem(
                        vm,
                        Resolution.SuperHigh,
                        size,
                        false
                );
                item.setCallBackListener(new IPreLoaderItemCallBackListener() {
                    @Override
                    public void preloadItemInfo(PreLoaderItemCallBackInfo callBackInfo) {
                        // A null info is ignored, so no callback fires for it.
                        if (callBackInfo == null) {
                            return;
                        }

                        VideoModel videoModel = callBackInfo.fetchVideoModel;
                        int status = callBackInfo.getKey();
                        DPLogger.info(TAG, "preload status: " + status + "， " + (videoModel == null ? "VMNULL" : videoModel.getJsonInfo()));
                        switch (status) {
                            // On status 2 the key, video ID and local path are read from the
                            // progress info; if that info is missing they stay null and the
                            // callback still receives them.
                            case 2:
                                DPLogger.info(TAG, "preload success");
                                DataLoaderHelper.DataLoaderTaskProgressInfo progressInfo = callBackInfo.preloadDataInfo;
                                String key = null;
                                String videoId = null;
                                String localPath = null;
                                if (progressInfo != null) {
                                    key = progressInfo.mKey;
                                    videoId = progressInfo.mVideoId;
                                    localPath = progressInfo.mLocalFilePath;


                                    DPLogger.info(TAG, "preload success2: "
                                            + videoId + ", "
                                            + key + ", "
                                            + localPath + ", "
                                            + progressInfo.mMediaSize + ", "
                                            + progressInfo.mCacheSizeFromZero + ", "
                                    );
                                }

                                if (callback != null) {
                                    callback.onPreloadSuccess(drawSource, key, videoId, localPath);
                                }
                                break;
                            case 3:
                                DPLogger.info(TAG, "preload failed");

                                if (callback != null) {
                                    callback.onPreloadError(drawSource);
                                }
                                break;
                            // On status 4 the item's resolution is replaced with the engine's
                            // default for the fetched model, starting from SuperHigh, and the
                            // callback is not called.
                            case 4:
                                if (videoModel == null) {
                                    return;
                                }

                                item.mResolution = TTVideoEngine.findDefaultResolution(callBackInfo.fetchVideoModel, Resolution.SuperHigh);
                                break;
                            // Cancelation reports through onPreloadError, just like failure at
                            // status 3, so callers cannot tell the two apart.
                            case 5:
                                DPLogger.info(TAG, "preload canceled");

                                if (callback != null) {
                                    callback.onPreloadError(drawSource);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                TTVideoEngine.addTask(item);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Mirrors preload's two paths: it cancels by the first source's key, or by the file_hash of
     * video_list.video_1 in the VideoInfo JSON. A missing level or any exception stops it
     * silently.
     */
    public static void cancelPreload(DrawSource drawSource) {
        if (drawSource == null) {
            return;
        }

        if (drawSource.getVideo() != null) {
            try {
                TTVideoEngine.cancelPreloadTask(((VideoSource) drawSource.getVideo().getSources().get(0)).getKey());
            } catch (Throwable e) {
            }
        } else if (drawSource.getVideoInfo() != null) {
            try {
                JSONObject videoInfo = drawSource.getVideoInfo().getJson();
                if (videoInfo != null) {
                    JSONObject videoList = JsonUtils.getJsonObject(videoInfo, "video_list");
                    if (videoList != null) {
                        JSONObject video = JsonUtils.getJsonObject(videoList, "video_1");
                        if (video != null) {
                            String fileHash = JsonUtils.getString(video, "file_hash");
                            cancelPreload(fileHash);
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * A null or empty key is ignored rather than passed to the engine.
     */
    public static void cancelPreload(String key) {
        if (!TextUtils.isEmpty(key)) {
            TTVideoEngine.cancelPreloadTask(key);
        }
    }

    public static void cancelAllPreload() {
        TTVideoEngine.cancelAllPreloadTasks();
    }

    /**
     * Unlike the DrawSource overload, this one does not check the size or the strings. The engine
     * call takes the key before the ID, the reverse of this method's parameter order.
     */
    public static void preload(String id, String url, String key, long size) {
        DPVodManager.getInstance().initVideo();
        TTVideoEngine.addTask(
                key,
                id,
                url,
                size
        );
    }

    /**
     * The source must not be null; a source without VideoInfo yields null.
     */
    public static VideoModel convert2VM(DrawSource drawSource) {
        if (drawSource.getVideoInfo() != null) {
            return convert2VM(drawSource.getVideoInfo());
        }

        return null;
    }

    /**
     * Parse errors, including a null videoInfo, are logged and turned into a null return.
     */
    public static VideoModel convert2VM(VideoInfo videoInfo) {
        try {
            VideoRef videoRef = new VideoRef();
            videoRef.extractFields(videoInfo.getJson());
            VideoModel videoModel = new VideoModel();
            videoModel.setVideoRef(videoRef);

            return videoModel;
        } catch (Throwable e) {
            DPLogger.info(TAG, "convert2VM error: ", e);
        }

        return null;
    }

    /**
     * Returns 0 for a null source, a source without VideoInfo, a failed conversion or any thrown
     * error. So a source that only carries a direct video reports 0 here.
     */
    public static long getCacheSize(DrawSource drawSource) {
        try {
            if (drawSource != null && drawSource.getVideoInfo() != null) {
                VideoModel videoModel = convert2VM(drawSource);
                if (videoModel == null) {
                    return 0;
                }

                return TTVideoEngine.getCacheFileSize(videoModel, Resolution.SuperHigh);
            }
        } catch (Throwable ignored) {
        }

        return 0;
    }

    /**
     * Success arguments come from the preload progress info and may be null; onPreloadError covers
     * both failure and cancelation.
     */
    public interface PreloadCallback {
        void onPreloadSuccess(DrawSource drawSource, String cacheKey, String vid, String path);
        void onPreloadError(DrawSource drawSource);
    }
}
