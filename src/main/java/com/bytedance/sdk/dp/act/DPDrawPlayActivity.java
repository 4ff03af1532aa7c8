/*
 * Hosts a draw playback page in its own activity. Callers pass nothing through the Intent: each
 * static start method writes its arguments into the pending static fields, tags them with a from
 * code and starts the activity. onCreate copies those statics into instance fields, clears them,
 * and rejects unknown from codes. It then builds a DrawPageController whose fragment fills the
 * play frame. Lifecycle callbacks are forwarded to the draw listener, and onDestroy releases the
 * ad requests keyed by the hash of the widget params built in setupFragment.
 */
package com.bytedance.sdk.dp.act;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.ad.AdRequestManager;
import com.bytedance.sdk.dp.proguard.global.AppContextProvider;
import com.bytedance.sdk.dp.proguard.draw.DrawPageController;
import com.bytedance.sdk.dp.proguard.draw.DrawParamsBuilder;
import com.bytedance.sdk.dp.proguard.model.DrawSource;
import com.bytedance.sdk.dp.proguard.utils.AppInfoUtils;
import com.bytedance.sdk.dp.proguard.utils.DPLogger;
import com.bytedance.sdk.dp.proguard.utils.StatusBarUtils;

import java.util.List;
import java.util.Map;

public class DPDrawPlayActivity extends BaseActivity {
    private static final String TAG = "DPDrawPlayActivity";
    // 启动参数，在 onCreate 中取出并清空
    public static float pendingReportTopPadding;
    public static List<DrawSource> pendingList;
    public static Map<String, Object> pendingExtras;
    public static String pendingAdCodeId;
    /**
     * No starter method writes pendingParams, yet the from 100 branch of setupFragment
     * dereferences it, so it must be assigned before such a launch.
     */
    public static DPWidgetDrawParams pendingParams;
    public static String pendingTag;
    public static String pendingScene;
    public static int pendingFrom;
    public static IDPDrawListener pendingDrawListener;
    public static IDPAdListener pendingAdListener;
    public static int pendingIndex;
    public static DrawSource pendingSource;
    public static String pendingNativeAdCodeId;
    /**
     * Instance copies of the pending statics, taken in onCreate; they stay valid after the statics
     * are cleared for the next launch.
     */
    public String adCodeId;
    public String nativeAdCodeId;
    public String scene;
    public int from;
    public DrawSource source;
    public List<DrawSource> list;
    public int index;
    public DPWidgetDrawParams params;
    public float reportTopPadding;
    public String tag;
    public Map<String, Object> extras;
    /**
     * Stays 0 when onCreate returns before setupFragment, and onDestroy still passes that 0 to
     * release.
     */
    public int requestHash;
    
    public IDPDrawListener drawListener;
    public IDPAdListener adListener;
    
    /**
     * Created in setupFragment, so it is null if onCreate finished early; onBackPressed checks for
     * that.
     */
    public DrawPageController pageController;

    /**
     * Single-source launch with from code 1. Statics this method leaves alone, such as
     * pendingList, pendingIndex and pendingTag, are read as they stand, which is null or 0 after
     * the last onCreate cleared them.
     */
    public static void startFromMode1(DrawSource source, String adCodeId, String nativeAdCodeId, String scene,
                                      IDPDrawListener listener, IDPAdListener adListener, float reportTopPadding) {
        pendingSource = source;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingFrom = 1;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;

        // Starting an activity from a non-activity context such as the application context needs
        // FLAG_ACTIVITY_NEW_TASK, which every starter here adds.
        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * List-based launch with from code 2. It is the only starter that sets pendingTag, and one of
     * two, with mode 5, that sets pendingExtras; it writes no native ad code and no ad listener.
     */
    public static void startFromMode2(List<DrawSource> list, String tag, String adCodeId, String scene,
                                      IDPDrawListener listener, float reportTopPadding, Map<String, Object> extras) {
        pendingList = list;
        pendingAdCodeId = adCodeId;
        pendingTag = tag;
        pendingScene = scene;
        pendingFrom = 2;
        pendingDrawListener = listener;
        pendingReportTopPadding = reportTopPadding;
        pendingExtras = extras;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromVariant(
            List<DrawSource> list,
            String adCodeId,
            String nativeAdCodeId,
            int index,
            String scene,
            IDPDrawListener listener,
            IDPAdListener adListener,
            float reportTopPadding,
            int variant
    ) {
        pendingList = list;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        // Maps variant 1 to from 3, 2 to 12 and 3 to 13. Any other variant leaves pendingFrom
        // untouched; for example, variant 0 right after an onCreate leaves it at 0, which
        // isValidFrom rejects, and the page closes at once.
        switch (variant) {
            case 1:
                pendingFrom = 3;
                break;
            case 2:
                pendingFrom = 12;
                break;
            case 3:
                pendingFrom = 13;
                break;
            default:
                break;
        }
        // Only this starter sets pendingIndex; every other launch hands DrawParamsBuilder the
        // cleared 0.
        pendingIndex = index;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromMode4(DrawSource source, String adCodeId, String nativeAdCodeId, String scene,
                                      IDPDrawListener listener, IDPAdListener adListener, float reportTopPadding) {
        pendingSource = source;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 4;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromMode5(DrawSource source, String adCodeId, String nativeAdCodeId, String scene,
                                      IDPDrawListener listener, IDPAdListener adListener, float reportTopPadding,
                                      Map<String, Object> extras) {
        pendingSource = source;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 5;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;
        pendingExtras = extras;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Modes 6, 7, 8, 9 and 14 take no report padding, so pendingReportTopPadding stays at the 0
     * left by the last onCreate.
     */
    public static void startFromMode6(DrawSource source, String adCodeId, String nativeAdCodeId, String scene,
                                      IDPDrawListener listener, IDPAdListener adListener) {
        pendingSource = source;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 6;
        pendingDrawListener = listener;
        pendingAdListener = adListener;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Mode 7 takes neither a source nor a list, so both reach DrawParamsBuilder in the state the
     * last clear left them, which is null.
     */
    public static void startFromMode7(String adCodeId, String nativeAdCodeId, String scene,
                                      IDPDrawListener listener, IDPAdListener adListener) {
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 7;
        pendingDrawListener = listener;
        pendingAdListener = adListener;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromMode8(
            DrawSource source,
            String adCodeId,
            String nativeAdCodeId,
            String scene,
            IDPDrawListener drawListener,
            IDPAdListener adListener
    ) {
        pendingSource = source;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 8;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromMode9(
            DrawSource source,
            String adCodeId,
            String nativeAdCodeId,
            String scene,
            IDPDrawListener drawListener,
            IDPAdListener adListener
    ) {
        pendingSource = source;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 9;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromMode10(
            DrawSource source,
            String adCodeId,
            String nativeAdCodeId,
            String scene,
            IDPDrawListener drawListener,
            IDPAdListener adListener,
            float reportTopPadding
    ) {
        pendingSource = source;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 10;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromMode11(
            DrawSource source,
            String adCodeId,
            String nativeAdCodeId,
            String scene,
            IDPDrawListener drawListener,
            IDPAdListener adListener,
            float reportTopPadding
    ) {
        pendingSource = source;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 11;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromMode14(
            DrawSource source,
            String adCodeId,
            String nativeAdCodeId,
            String scene,
            IDPDrawListener drawListener,
            IDPAdListener adListener
    ) {
        pendingSource = source;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFrom = 14;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The window argument is ignored; setupFullscreenFlags reads getWindow() itself.
     */
    @Override
    public void applyWindowFlags(@Nullable Window window) {
        setupFullscreenFlags();
    }

    private void applyTopPadding(View rootView) {
        if (rootView == null) return;
        try {
            Window window = getWindow();
            if (window == null) return;
            
            // Padding changes only when both AppInfoUtils flag checks on the window and the cutout
            // check pass. It then replaces the whole padding: left, right and bottom become 0, and
            // top becomes the status bar height. Any exception is swallowed, leaving the view
            // unchanged.
            if (AppInfoUtils.hasWindowFlag(window, 1) && AppInfoUtils.hasUiFlag(window, 1024)
                    && StatusBarUtils.hasCutout(this)) {
                int topPadding = StatusBarUtils.getStatusBarHeight(this);
                rootView.setPadding(0, topPadding, 0, 0);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Accepts exactly the codes 1 to 14 and 100. A launch that no starter prepared since the last
     * onCreate sees the cleared value 0, which is logged and rejected.
     */
    private boolean isValidFrom() {
        if (from == 1
                || from == 2
                || from == 3
                || from == 4
                || from == 5
                || from == 6
                || from == 7
                || from == 8
                || from == 9
                || from == 10
                || from == 11
                || from == 12
                || from == 13
                || from == 14
                || from == 100) {
            return true;
        }
        DPLogger.log(TAG, "check error: from=" + from);
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the slide-in animation for this opening; finish sets the matching slide-out.
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);
        super.onCreate(savedInstanceState);
        // Every pending static is copied first and all are cleared below, so a later launch cannot
        // pick up this launch's source, listeners or from code.
        source = pendingSource;
        adCodeId = pendingAdCodeId;
        nativeAdCodeId = pendingNativeAdCodeId;
        from = pendingFrom;
        scene = pendingScene;
        list = pendingList;
        index = pendingIndex;
        drawListener = pendingDrawListener;
        adListener = pendingAdListener;
        reportTopPadding = pendingReportTopPadding;
        tag = pendingTag;
        params = pendingParams;
        extras = pendingExtras;
        
        pendingSource = null;
        pendingAdCodeId = null;
        pendingNativeAdCodeId = null;
        pendingFrom = 0;
        pendingList = null;
        pendingIndex = 0;
        pendingDrawListener = null;
        pendingAdListener = null;
        pendingScene = null;
        pendingTag = null;
        pendingParams = null;
        pendingExtras = null;
        pendingReportTopPadding = 0;
        // A listener carried inside widget params overrides any pendingDrawListener.
        if (params != null) {
            drawListener = params.mListener;
        }
        // Checked before any window or fragment work. An invalid from finishes the activity with
        // no page and no ON_CREATE callback.
        if (!isValidFrom()) {
            finish();
            return;
        }
        try {
            // Keeps the screen on while this page is shown; failures are ignored.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Throwable ignored) {
        }
        // setupFragment must run first because it creates pageController, which the transaction
        // reads. commitAllowingStateLoss lets the commit go through even after state has been
        // saved.
        setupFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ttdp_draw_play_frame, pageController.getFragment())
                .commitAllowingStateLoss();

        // The same frame that hosts the fragment receives the cutout padding.
        View draw = findViewById(R.id.ttdp_draw_play_frame);
        applyTopPadding(draw);
        // ON_CREATE is reported only after the fragment has been placed.
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_CREATE);
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_act_draw_play;
    }

    /**
     * Builds the controller's two inputs, widget params and draw params. For from 100, the ad and
     * scene values come from this.params and also overwrite the activity's scene, adCodeId and
     * nativeAdCodeId, so the draw params built at the end see those values. For any other from,
     * the widget params are assembled from the fields the starter supplied.
     */
    private void setupFragment() {
        pageController = new DrawPageController();
        pageController.getFragment();
        if (from != 100) {
            DPWidgetDrawParams params = DPWidgetDrawParams.obtain()
                    .adCodeId(adCodeId)
                    .nativeAdCodeId(nativeAdCodeId)
                    .hideClose(false, null)
                    .listener(drawListener)
                    .adListener(adListener)
                    .reportTopPadding(reportTopPadding);
            pageController.setWidgetParams(params);
            // requestHash is the key onDestroy uses to release ad requests. The from 100 branch
            // assigns it from its own widget params.
            requestHash = params.hashCode();

        } else {
            // Requires this.params to be non-null; only pendingParams supplies it.
            scene = this.params.mScene;
            adCodeId = this.params.mAdCodeId;
            nativeAdCodeId = this.params.mNativeAdCodeId;

            // A fresh params object is built from the caller's values. hideClose(false, null) is
            // passed here as in the other branch, whatever the caller set.
            DPWidgetDrawParams newParams = DPWidgetDrawParams.obtain()
                    .listener(this.params.mListener)
                    .nativeAdCodeId(nativeAdCodeId)
                    .adCodeId(adCodeId)
                    .liveNativeAdCodeId(this.params.mLiveNativeAdCodeId)
                    .liveAdCodeId(this.params.mLiveAdCodeId)
                    .adOffset(this.params.mAdOffset)
                    .bottomOffset(this.params.mBottomOffset)
                    .hideClose(false, null)
                    .progressBarStyle(this.params.mProgressBarStyle)
                    .scene(this.params.mScene)
                    .searchLayoutLeftMargin(this.params.mSearchLayoutLeftMargin)
                    .searchLayoutTopMargin(this.params.mSearchLayoutTopMargin)
                    .showGuide(this.params.mIsShowGuide)
                    .reportTopPadding(this.params.mReportTopPadding);
            pageController.setWidgetParams(newParams);
            requestHash = newParams.hashCode();

        }
        // Receives the from code and whichever of list, source, tag, index and extras the launch
        // mode set; the rest arrive null or 0.
        pageController.setDrawParams(
                DrawParamsBuilder.obtain()
                        .list(list)
                        .source(source)
                        .adCodeId(adCodeId)
                        .nativeAdCodeId(nativeAdCodeId)
                        .from(from)
                        .tag(tag)
                        .scene(scene)
                        .index(index)
                        .extras(extras)
        );
    }

    /**
     * Each lifecycle callback calls super first, then reports the matching DPPageState if a
     * listener exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_RESUME);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_START);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_PAUSE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_STOP);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad requests registered under requestHash; after an early finish this key is
        // 0.
        AdRequestManager.getInstance().release(requestHash);
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_DESTROY);
        }
    }

    /**
     * Setting the exit animation after super.finish pairs it with the slide-in from onCreate; the
     * early-finish path goes through here too.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ttdp_anim_no_anim, R.anim.ttdp_anim_right_out);
    }

    /**
     * The controller can swallow a back press. When pageController is null, as after an early
     * finish, default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (pageController != null && !pageController.canBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * On Android P and later, the window may extend into short-edge cutout areas. The fullscreen
     * bits are ORed into the existing system UI visibility, so other flags stay set. Errors are
     * swallowed.
     */
    private void setupFullscreenFlags() {
        try {
            Window window = getWindow();
            if (window == null) return;
            WindowManager.LayoutParams lp = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(lp);
            
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        } catch (Throwable ignored) {
        }
    }
}
