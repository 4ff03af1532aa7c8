/*
 * Plays an ad video described by a SmAdInfoBean passed under the Intent extra "bean", and adds an
 * app card over it. If the bean or its video URL is missing, it reports an error to the AdManager
 * reward video listener and finishes. Playback state, close, voice, card and finish-view events go
 * to listener classes that each receive this activity. onPause and onResume pause and resume the
 * video, and onDestroy tells the reward listener the screen closed.
 */
package com.pelsavo.ad.sm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.adsdk.base.ui.listener.AppViewAdCallback;
import com.adsdk.base.ui.listener.AppViewGoneCallback;
import com.adsdk.base.ui.listener.CloseClickListener;
import com.adsdk.base.ui.listener.PlayFinishCallback;
import com.adsdk.base.ui.listener.VideoStateListener;
import com.adsdk.base.ui.listener.VoiceClickListener;
import com.adsdk.base.util.AdManager;

import com.pelsavo.ad.R;
import com.pelsavo.ad.api.InnerAdContentApi;
import com.pelsavo.ad.sm.videoplayer.player.VideoView;
import com.pelsavo.ad.sm.view.CircleTextProgressbar;
import com.pelsavo.ad.sm.view.SmComAppView;
import com.pelsavo.ad.sm.view.SmPlayFinishView;

import ui.screen.ScreenHelper;

public class SmRewardVideoActivity extends AppCompatActivity {

    public VideoView videoView;
    public FrameLayout layout;
    public ImageView voiceIv;
    public int star = 1;
    public CircleTextProgressbar skipProgressbar;
    public TextView timeTv;
    public ImageView closeIv;


    public InnerAdContentApi.SmAdInfoBean adInfo;
    public Animation mBottomInAnim;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        // ScreenHelper.apply runs before super.onCreate and setContentView, ahead of any view
        // being created.
        ScreenHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_sdk_activity_sm_reward_video_layout);
        adInfo = (InnerAdContentApi.SmAdInfoBean) getIntent().getSerializableExtra("bean");
        // Both failure paths call finish(), and onDestroy still runs afterwards, so the reward
        // listener sees onError and then onClose.
        if (adInfo == null) {
            if (AdManager.getInstance().getRewardVideoListener() != null) {
                AdManager.getInstance().getRewardVideoListener().onError(2000007, "找不到该广告模板~");
            }
            // After finish() inside onCreate, Android skips onStart and onResume, so onResume
            // never reaches the still-null videoView.
            finish();
            return;
        }
        if (TextUtils.isEmpty(adInfo.getAd_video())) {
            if (AdManager.getInstance().getRewardVideoListener() != null) {
                AdManager.getInstance().getRewardVideoListener().onError(2000007, "找不到该广告模板~");
            }
            finish();
            return;
        }
        videoView = findViewById(R.id.sm_reward_videoview);
        layout = findViewById(R.id.sm_reward_layout);
        voiceIv = findViewById(R.id.iv_voice_sm_reward);
        videoView.setPlayType(2);
        videoView.setScreenScaleType(5);
        videoView.setUrl(adInfo.getAd_video()); //设置视频地址
        // stateListener is set by a field initializer, so it already exists here even though it is
        // declared below onCreate.
        videoView.setOnStateChangeListener(stateListener);
        videoView.start(); //开始播放
        skipProgressbar = findViewById(R.id.sm_reward_skip_progressbar);
        timeTv = findViewById(R.id.sm_reward_time_tv);
        closeIv = findViewById(R.id.sm_reward_close_iv);

        // The skip progress ring and the countdown text start hidden, and nothing in onCreate
        // shows them again.
        skipProgressbar.setVisibility(View.GONE);
        timeTv.setVisibility(View.GONE);
        skipProgressbar.setProgressColor(getResources().getColor(R.color.ffffff));
        skipProgressbar.setOutLineColor(getResources().getColor(R.color.c70ffffff));

        closeIv.setOnClickListener(new CloseClickListener(this));

        voiceIv.setOnClickListener(new VoiceClickListener(this));

        showAppView();
    }

    public VideoView.OnStateChangeListener stateListener = new VideoStateListener(this);

    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AdManager.getInstance().getRewardVideoListener() != null) {
            AdManager.getInstance().getRewardVideoListener().onClose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls resume only when the video is not already playing, as it is after the start() call
        // in onCreate.
        if (!videoView.isPlaying()) {
            videoView.resume();
        }
    }

    /**
     * Adds the app card only when the ad has an app icon. The card is pinned to the bottom of the
     * FrameLayout, wired to the ad and gone callbacks, and slid in with the bottom-in animation.
     */
    public final void showAppView() {
        if (!TextUtils.isEmpty(adInfo.getApp_icon())) {
            mBottomInAnim = AnimationUtils.loadAnimation(SmRewardVideoActivity.this, R.anim.qqj_sdk_slide_bottom_in);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            SmComAppView newAppView = new SmComAppView(this, adInfo);
            newAppView.setLayoutParams(params);
            layout.addView(newAppView);
            newAppView.setAdCallBack(new AppViewAdCallback(this));
            newAppView.setGoneCallBack(new AppViewGoneCallback(this, newAppView));
            newAppView.startAnimation(mBottomInAnim);
        }

    }

    /**
     * Covers the whole FrameLayout with the finish view. Because it is added last, it is drawn
     * above the video and any app card.
     */
    public final void showPlayFinishView() {
        SmPlayFinishView playFinishView = new SmPlayFinishView(this, adInfo);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        playFinishView.setLayoutParams(params);
        layout.addView(playFinishView);
        playFinishView.show();
        playFinishView.setOnPlayFinshCallback(new PlayFinishCallback(this, playFinishView));

    }
}
