/*
 * Plays a video ad from an ad-content bean inside a native view, with the layout chosen by
 * template. Template 6 gives a 16:9 main video with title, icon and button; 7 gives a 9:16 full
 * video; 8 gives a 16:9 small video without the info area. The activity is held only through a
 * weak reference, and inflation uses the application context. initView selects the current player,
 * starts playback through setVideo and mutes it. A shared state listener, a click listener and
 * finish callbacks receive this view. addFinishView and addComApp overlay an end card or app
 * strip, and visibility changes pause or resume playback and drive a view timer.
 */
package com.renlemex.ad.sm.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.popup.AdInfoConverter;
import ad.popup.ViewCountManager;
import com.renlemex.conf.QqjError;
import com.renlemex.util.QqjActivityUtils;

import com.dueeeke.videoplayer.player.VideoView;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.R;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.ad.sm.videoplayer.IjkVideoView;
import com.renlemex.ad.sm.videoplayer.VideoController;
import com.renlemex.api.InnerAdContentApi;
import com.sm.lib.image.ImageManager;

import sdk.sm.ad.view.listener.NativeVideoClickListener;
import sdk.sm.ad.view.listener.NativeVideoStateListener;
import sdk.sm.ad.view.listener.ComAppGoneCallback;
import sdk.sm.ad.view.listener.PlayFinishCallback;
import sdk.sm.ad.click.AdClickManager;

import java.lang.ref.WeakReference;

/**
 * 原生视频广告视图
 */
public class SmNativeVideoView extends BaseSmNativeView implements View.OnClickListener {

    // 视频内容区域，点击跳转广告
    public FrameLayout contentLayout;
    public IjkVideoView otherVideoView;
    public IjkVideoView mainVideoView;
    public TextView titleView;
    public TextView descView;
    public ImageView iconImage;
    public TextView actionButton;
    public ImageView closeButton;
    public ImageView voiceButton;
    public ImageView voiceButton2;
    public LinearLayout adLayout; // 广告信息区域

    /**
     * Chosen in initView from videoMode: mainVideoView for mode 1, otherwise otherVideoView.
     * release sets it back to null.
     */
    public IjkVideoView currentVideoView;
    public Context context;
    /**
     * Copied from adConf's width in initView; every video, strip and end-card width derives from
     * it.
     */
    public float viewWidth = 0;

    public int videoMode = 1; // 默认 1 正常；2小视频；3全屏
    public int defaultMode = 1;
    /**
     * Cleared only when onShow is actually delivered, so with no callback it stays true.
     */
    public boolean firstShow = true;
    /**
     * Written by onSizeChanged, and by addFinishView for template 8; lastHeight sizes the end
     * card.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public boolean wasPaused = false; // 标记页面是否处于 暂停状态 resume时判定是否继续播放
    /**
     * Makes addComApp a one-time action.
     */
    public boolean comAppAdded = false;
    public QqjAdConf adConf;

    public InnerAdContentApi.SmAdInfoBean adInfo;
    public QqjNativeCallback nativeCallback;
    /**
     * Held weakly so the view does not keep the activity alive; get() may return null once the
     * activity is collected.
     */
    public WeakReference<Activity> activityRef;

    /**
     * adInfo, callback and adConf are assigned before initView, which reads all three.
     */
    public SmNativeVideoView(Activity activity, InnerAdContentApi.SmAdInfoBean adInfo, QqjAdConf adConf, QqjNativeCallback adCallback) {
        super(activity.getApplicationContext());
        this.activityRef = new WeakReference<>(activity);
        this.adInfo = adInfo;
        // 设置回调，将广告显示的事件回传出去回调
        this.nativeCallback = adCallback;
        this.adConf = adConf;
        // 初始化布局
        initView(activity);
    }

    /**
     * This and the next constructor leave adInfo and nativeCallback null, so initView returns at
     * its first check without inflating anything.
     */
    public SmNativeVideoView(Activity context, @Nullable AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        this.activityRef = new WeakReference<>(context);
        // 初始化布局
        initView(context);
    }

    public SmNativeVideoView(Activity context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context.getApplicationContext(), attrs, defStyleAttr);
        this.activityRef = new WeakReference<>(context);
        // 初始化布局
        initView(context);
    }

    private void initView(Activity activity) {
        // Returning here skips inflation, so every view field stays null; the error goes out only
        // when a callback was given.
        if (adInfo == null || TextUtils.isEmpty(adInfo.ad_video)) {
            if (nativeCallback != null) {
                nativeCallback.onError(QqjError.CODE_VIDEO_URL_NULL_ERROR, "视频地址为空~");
            }
            return;
        }

        this.context = activity.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.qqj_sdk_sm_nativewater_video_layout, this);
        // adConf must be non-null from this point on; its width drives every size below.
        viewWidth = adConf.getWidth();
        closeButton = findViewById(R.id.close_iv_sm_nativewater_video);
        contentLayout = findViewById(R.id.fraglayout_sm_nativewater_video);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The explicit width replaces MATCH_PARENT; the height stays wrap content.
        layoutParams.width = (int) viewWidth;
        contentLayout.setLayoutParams(layoutParams);
        otherVideoView = findViewById(R.id.video_other_sm_nativewater_video);
        mainVideoView = findViewById(R.id.video_one_sm_nativewater_video);
        titleView = findViewById(R.id.tv_title_sm_nativewater_video);
        descView = findViewById(R.id.tv_des_sm_nativewater_video);
        iconImage = findViewById(R.id.icom_sm_nativewater_video);
        adLayout = findViewById(R.id.ad_layout_sm_nativewater_video);
        actionButton = findViewById(R.id.btn_tv_sm_nativewater_video);

        // 声音按钮
        voiceButton = findViewById(R.id.iv_voice_sm_ad_mantle);
        voiceButton2 = findViewById(R.id.iv_voice_sm_ad_mantle2);

        contentLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);

        // Templates 6, 7 and 8 each set videoMode and start a video. Any other value leaves
        // videoMode at 1, and no URL is ever set on mainVideoView.
        int template = adInfo.template;
        if (template == 6) {     //  大视频原生页
            layoutMainVideo();
            voiceButton.setVisibility(GONE);
        } else if (template == 7) {              // 全屏视频
            layoutFullVideo();
        } else if (template == 8) {          // 小视频
            layoutLittleVideo();
        }

        // This flag hides the close button for every template.
        if (adInfo.isXXgone) {
            closeButton.setVisibility(GONE);
        }

        if (videoMode == 1) {
            currentVideoView = mainVideoView;
        } else {
            currentVideoView = otherVideoView;
        }
        // setVideo has already called start(), so muting comes after playback began.
        currentVideoView.setMute(true);
        currentVideoView.setOnClickListener(new NativeVideoClickListener(this));
    }

    // 小视频 通栏视频 不显示广告角标等信息
    private void layoutLittleVideo() {
        videoMode = 2;
        adLayout.setVisibility(GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) viewWidth;
        // For a 16:9 height, a viewWidth of 720 gives 720 / 16 * 9 = 405.
        layoutParams.height = (int) (viewWidth / 16.0f * 9.0f);
        otherVideoView.setLayoutParams(layoutParams);
        setVideo(otherVideoView);
    }

    private void layoutMainVideo() {
        videoMode = 1;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) viewWidth;
        // 0.5625 is 9/16, the same 16:9 height as the small layout: 720 wide gives 405.
        layoutParams.height = (int) (viewWidth * 0.5625);
        mainVideoView.setLayoutParams(layoutParams);

        titleView.setText(adInfo.ad_desc);
        descView.setText(adInfo.app_name + "  " + adInfo.ad_desc);
        actionButton.setText(adInfo.ad_btn_name);
        ImageManager.loadImage(context, adInfo.app_icon, iconImage, 0, 0);

        setVideo(mainVideoView);
    }

    private void layoutFullVideo() {
        videoMode = 3;
        adLayout.setVisibility(GONE);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) viewWidth;
        // For a 9:16 portrait height, 720 wide gives 720 / 9 * 16 = 1280.
        layoutParams.height = (int) (viewWidth / 9.0f * 16.0f);
        otherVideoView.setLayoutParams(layoutParams);
        setVideo(otherVideoView);
    }

    private void setVideo(IjkVideoView videoView) {
        // stateListener is a field initialiser, so it already exists when the constructor reaches
        // initView.
        videoView.setOnStateChangeListener(stateListener);
        videoView.setScreenScaleType(5);
        // The same ad_video string passes through toFullUrl three times: for the controller
        // constructor, the controller URL and the player URL.
        VideoController videoController = new VideoController(context, toFullUrl(adInfo.ad_video));
        videoController.setShowNet4g(true);
        videoController.setUrl(toFullUrl(adInfo.ad_video));
        videoView.setVideoController(videoController);
        videoView.setUrl(toFullUrl(adInfo.ad_video));
        videoView.start();
    }

    // 仅仅适合 全屏的视频
    public void addComApp() {
        // The flag is set before the activity check below. A call made while the activity is gone
        // therefore adds nothing, yet still blocks later calls.
        if (comAppAdded) {
            return;
        }

        // Only template 7 gets the strip, pinned to the bottom at viewWidth.
        if (adInfo != null && adInfo.template == 7) {
            comAppAdded = true;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;

            Activity activity = activityRef.get();

            if (QqjActivityUtils.existActivity(activity)) {
                SmComAppView smComAppView = new SmComAppView(activity, adInfo);
                params.width = (int) viewWidth;
                smComAppView.setLayoutParams(params);
                addView(smComAppView);
                // The strip shares this view's native callback; its GoneCallBack receives both
                // this view and the strip.
                smComAppView.setAdCallBack(nativeCallback);
                smComAppView.setGoneCallBack(new ComAppGoneCallback(this, smComAppView));
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // For the content area, the callback hears the click first. AdClickManager then opens the
        // ad only if adInfo exists and the activity is alive.
        if (v.getId() == R.id.fraglayout_sm_nativewater_video) {
            if (nativeCallback != null) {
                nativeCallback.onClick();
            }
            if (adInfo == null) {
                return;
            }
            Activity activity = activityRef.get();
            if (!QqjActivityUtils.existActivity(activity)) {
                return;
            }
            AdClickManager.getInstance().handleClick(activity, AdInfoConverter.toAdInfo(adInfo));
        } else if (v.getId() == R.id.close_iv_sm_nativewater_video) {
            closeView(nativeCallback);
        } else if (v.getId() == R.id.iv_voice_sm_ad_mantle) {
            if (currentVideoView == null) {
                return;
            }
            // 切换静音状态
            if (currentVideoView.isMute()) {
                voiceButton.setImageResource(R.mipmap.qqj_sdk_ic_advertisement_voice);
                voiceButton2.setImageResource(R.mipmap.qqj_sdk_ic_advertisement_voice);
                currentVideoView.setMute(false);
            } else {
                voiceButton.setImageResource(R.mipmap.qqj_sdk_ic_voice_close_mute);
                voiceButton2.setImageResource(R.mipmap.qqj_sdk_ic_voice_close_mute);
                currentVideoView.setMute(true);
            }
        }
    }

    @Override
    public void release() {
        try {
            currentVideoView.release();
            currentVideoView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener instance is shared by whichever video view setVideo starts.
     */
    public VideoView.OnStateChangeListener stateListener = new NativeVideoStateListener(this);

    /**
     * adInfo must be non-null. Template 6 gets no end card. For template 8, lastHeight is reset to
     * the 16:9 height: 720 wide gives 405. Other templates use the size last seen by
     * onSizeChanged, or 0 if none arrived yet.
     */
    public final void addFinishView() {
        Activity activity = activityRef.get();
        if (!QqjActivityUtils.existActivity(activity)) {
            return;
        }

        if (adInfo.template == 6) { //大视频原生页
            return;
        } else if (adInfo.template == 8) {
            lastWidth = (int) viewWidth;
            lastHeight = (int) (viewWidth / 16.0f * 9.0f);
        }
        final SmPlayFinishView v = new SmPlayFinishView(activity, adInfo);
        if (adInfo.template == 8) {
            v.setLittleView();
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = (int) viewWidth;
        layoutParams.height = lastHeight;
        v.setLayoutParams(layoutParams);
        addView(v);
        // The finish callback holds both this view and the end card.
        v.setOnPlayFinshCallback(new PlayFinishCallback(this, v));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the laid-out size for addFinishView.
        lastWidth = w;
        lastHeight = h;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Before initView picked a player, or after release, visibility changes are ignored,
        // including the timer.
        if (currentVideoView == null) {
            return;
        }

        if (visibility == VISIBLE) {
            if (nativeCallback != null && firstShow) {
                firstShow = false;
                nativeCallback.onShow();
            }
            // 从不可见到可见 只简单判断 页面是否处于暂停状态
            if (wasPaused && !currentVideoView.isPlaying()) {
                currentVideoView.resume();
            }
            // Type 2 is passed here, while the banner view passes 1. activityRef must still hold
            // the activity at this point.
            ViewCountManager.getInstance().startTimer(activityRef.get().getApplicationContext(), ""+adInfo.id, adInfo.contentId, 2);
        } else {
            // 暂停播放
            if (currentVideoView.isPlaying()) {
                currentVideoView.pause();
            }
            // Stops the timer under the same string key used to start it.
            ViewCountManager.getInstance().stopTimer(""+adInfo.id);
        }
    }

    /**
     * Null or empty URLs pass through unchanged. A value containing neither "http:" nor "https:"
     * anywhere is prefixed with "http:", so one starting with // becomes an http URL.
     */
    private String toFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!url.contains("http:") && !url.contains("https:")) {
            return "http:" + url;
        }
        return url;
    }

}
