/*
 * Plays a reward video described by a serialized ad bean and reports its progress to AdManager's
 * reward video listener. onCreate checks the bean, binds the player, starts playback and may add
 * an app card along the bottom. stateListener drives the rest: the first time playback runs it
 * reveals a countdown and sends onShow, it finishes on error, and on completion it sends
 * onComplete and overlays an end card. playState gates that first-run setup, clicked lets the two
 * cards report onClick once, and onDestroy releases the player and sends onClose.
 */
package com.renlemex.ad.sm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dueeeke.videoplayer.player.VideoView;
import com.renlemex.ad.R;
import com.renlemex.ad.sm.videoplayer.IjkVideoView;
import com.renlemex.ad.sm.videoplayer.VideoController;
import com.renlemex.ad.sm.view.CircleTextProgressbar;
import com.renlemex.api.InnerAdContentApi;
import com.renlemex.base.util.SmLog;

import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.ad.callback.QqjOnPlayFinshCallback;
import com.renlemex.ad.sm.view.SmComAppView;
import com.renlemex.ad.sm.view.SmPlayFinishView;
import com.renlemex.conf.QqjError;
import com.renlemex.util.QqjActivityUtils;

import ad.sdk.core.AdManager;

import support.activity.ActivityHelper;

public class SmRewardVideoActivity extends AppCompatActivity {

    public IjkVideoView videoView;
    /**
     * Holds 1 until playback first reaches state 3, then 2. This gate keeps the countdown setup
     * and onShow to a single run, even after a replay.
     */
    public int playState = 1;
    public CircleTextProgressbar skipProgressbar;
    public TextView timeText;
    public ImageView closeView;
    public FrameLayout adContainer;
    public ImageView voiceIcon;
    public InnerAdContentApi.SmAdInfoBean adInfo;
    public Animation slideAnimation;
    /**
     * Shared by the bottom card and the end card, so the listener's onClick fires at most once per
     * activity instance.
     */
    public boolean clicked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ActivityHelper.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_sdk_activity_sm_reward_video_layout);
        // The ad arrives as a serialized bean under the "bean" extra. A missing bean or an empty
        // video URL reports an error to the listener and finishes before any view is bound.
        adInfo = (InnerAdContentApi.SmAdInfoBean) getIntent().getSerializableExtra("bean");

        if (adInfo == null) {
            if (AdManager.getInstance().getRewardVideoListener() != null) {
                AdManager.getInstance().getRewardVideoListener().onError(QqjError.CODE_NO_FOUND_TYPE_ERROR, "找不到该广告模板~");
            }
            finish();
            return;
        }

        if (TextUtils.isEmpty(adInfo.ad_video)) {
            if (AdManager.getInstance().getRewardVideoListener() != null) {
                AdManager.getInstance().getRewardVideoListener().onError(QqjError.CODE_NO_FOUND_TYPE_ERROR, "找不到该广告模板~");
            }
            finish();
            return;
        }

        videoView = findViewById(R.id.sm_reward_videoview);
        adContainer = findViewById(R.id.sm_reward_layout);
        voiceIcon = findViewById(R.id.iv_voice_sm_reward);

        // The same normalized URL goes to both the controller and the player, so a
        // protocol-relative address reaches neither of them without a scheme.
        VideoController controller = new VideoController(SmRewardVideoActivity.this, buildHttpUrl(adInfo.ad_video));
        controller.setShowNet4g(true);
        controller.setUrl(buildHttpUrl(adInfo.ad_video));
        videoView.setVideoController(controller);
        // Playback starts with scale type 5. The playing-state handler swaps it to 0 only for
        // videos whose first size element is the larger one.
        videoView.setScreenScaleType(5);
        videoView.setUrl(buildHttpUrl(adInfo.ad_video));

        // The listener is attached before start so that the earliest state changes are also
        // handled.
        videoView.setOnStateChangeListener(stateListener);

        videoView.start();

        skipProgressbar = findViewById(R.id.sm_reward_skip_progressbar);
        timeText = findViewById(R.id.sm_reward_time_tv);
        closeView = findViewById(R.id.sm_reward_close_iv);
        // The countdown and its number stay hidden until playback actually begins; the state
        // handler reveals them.
        skipProgressbar.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);

        skipProgressbar.setProgressColor(getResources().getColor(R.color.ffffff));
        skipProgressbar.setOutLineColor(getResources().getColor(R.color.c70ffffff));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        voiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isMute()) {
                    voiceIcon.setImageResource(R.mipmap.qqj_sdk_ic_advertisement_voice);
                    videoView.setMute(false);
                } else {
                    voiceIcon.setImageResource(R.mipmap.qqj_sdk_ic_voice_close_mute);
                    videoView.setMute(true);
                }
            }
        });
        //显示底部广告卡片
        showBottomAd();
    }

    /**
     * Back presses are ignored. In this class, only the close icon, the end card's close action
     * and the error state finish the activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player and nulling the field makes later pause handling skip it. onClose
        // reaches the listener on every destroy, including the early finishes in onCreate.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (AdManager.getInstance().getRewardVideoListener() != null) {
            AdManager.getInstance().getRewardVideoListener().onClose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            // Halts the countdown together with the video, so onResume can restart it from its
            // remaining progress.
            skipProgressbar.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!videoView.isPlaying()) {
            videoView.resume();
        }
        // A countdown stopped in onPause goes on from where it stood.
        if (playState == 2 && skipProgressbar.progress > 0) {
            // stop comes before the repost so the countdown restarts from a stopped state. The
            // delay is one hundredth of the total time, e.g. 300 ms for a 30000 ms video.
            skipProgressbar.stop();
            skipProgressbar.postDelayed(skipProgressbar.tick, skipProgressbar.timeMillis / 100);
        }
    }

    /**
     * 显示底部广告卡片
     */
    public final void showBottomAd() {
        // Skipped once the activity is gone. The card is built only when the bean has an app icon.
        if (!QqjActivityUtils.existActivity(this)) return ;

        if (!TextUtils.isEmpty(adInfo.app_icon)) {
            slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.qqj_sdk_slide_bottom_in);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Bottom gravity on wrap-content params pins the card to the lower edge of the ad
            // container.
            params.gravity = Gravity.BOTTOM;
            final SmComAppView appCard = new SmComAppView(SmRewardVideoActivity.this, adInfo);
            appCard.setLayoutParams(params);
            adContainer.addView(appCard);
            appCard.setAdCallBack(new QqjNativeCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {
                    // Only the first click from either card is forwarded; the other callbacks of
                    // this card do nothing.
                    if (!clicked) {
                        clicked = true;
                        if (AdManager.getInstance().getRewardVideoListener() != null) {
                            AdManager.getInstance().getRewardVideoListener().onClick();
                        }
                    }
                }

                @Override
                public void onClose() {


                }

                @Override
                public void onAdView(View view) {

                }

                @Override
                public void onError(int code, String errorTip) {

                }

                @Override
                public void onRequest() {

                }
            });
            appCard.setGoneCallBack(new SmComAppView.GoneCallBack() {
                @Override
                public void onGone() {
                    // The card removes itself from the container when it reports being gone, so it
                    // does not remain as a hidden child.
                    adContainer.removeView(appCard);
                }
            });
            appCard.startAnimation(slideAnimation);
        }

    }


    /**
     * 显示结束页面
     */
    public final void showEndCard() {

        if (!QqjActivityUtils.existActivity(this)) return ;

        // Fills the whole container over the video, with its close control made visible at once.
        final SmPlayFinishView playFinishView = new SmPlayFinishView(SmRewardVideoActivity.this, adInfo);
        playFinishView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adContainer.addView(playFinishView);
        playFinishView.setCloseVisiable();
        playFinishView.setOnPlayFinshCallback(new QqjOnPlayFinshCallback() {
            @Override
            public void click() {
                if (!clicked) {
                    clicked = true;
                    if (AdManager.getInstance().getRewardVideoListener() != null) {
                        AdManager.getInstance().getRewardVideoListener().onClick();
                    }
                }
            }

            @Override
            public void close() {
                // Finishing here leads to onDestroy, which sends onClose.
                finish();
            }

            @Override
            public void rePlay() {
                // The overlay is removed before replaying. When playback reaches state 3 again,
                // playState is already 2, so the countdown and onShow are not repeated.
                adContainer.removeView(playFinishView);
                videoView.replay(true);
            }

        });
    }

    /**
     * Prefixes protocol-relative video URLs with "http:".
     */
    public final String buildHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.contains("http:") && !url.contains("https:") ? "http:" + url : url;
    }


    public VideoView.OnStateChangeListener stateListener = new VideoView.OnStateChangeListener() {

        @Override
        public void onPlayStateChanged(int playState) {
            SmLog.debug("videostate===" + playState);
            switch (playState) {
                //错误回调 (error == -1)
                case -1:
                    if (AdManager.getInstance().getRewardVideoListener() != null) {
                        AdManager.getInstance().getRewardVideoListener().onError(QqjError.CODE_VIDEO_LOAD_FAIL_ERROR, "视频加载失败~");
                    }
                    // The listener gets the error first, and then onClose from onDestroy.
                    finish();
                    break;
                //播放中
                case 3:
                    // Reads the field, not the same-named parameter that shadows it inside this
                    // listener.
                    if (SmRewardVideoActivity.this.playState == 1) {
                        int[] videoSize = videoView.getVideoSize();
                        // For example, {1280, 720} switches to scale type 0, while {720, 1280}
                        // keeps 5.
                        if (videoSize != null && videoSize[0] > videoSize[1]) {
                            videoView.setScreenScaleType(0);
                        }
                        SmRewardVideoActivity.this.playState = 2;
                        skipProgressbar.setVisibility(View.VISIBLE);
                        timeText.setVisibility(View.VISIBLE);
                        skipProgressbar.setProgressLineWidth(5);
                        // The countdown spans the whole reported duration of the video.
                        skipProgressbar.setTimeMillis(videoView.getDuration());
                        skipProgressbar.start();
                        skipProgressbar.setCountdownProgressListener(1, new CircleTextProgressbar.OnCountdownProgressListener() {
                            @Override
                            public void onProgress(int what, int progress, int time) {
                                // At zero the timer gives way to the close icon. Otherwise the
                                // number shown is time plus one, e.g. time 4 displays "5".
                                if (progress == 0) {
                                    timeText.setText("0");
                                    closeView.setVisibility(View.VISIBLE);
                                    skipProgressbar.setVisibility(View.GONE);
                                    timeText.setVisibility(View.GONE);
                                } else {
                                    timeText.setText(time + 1 + "");
                                }
                            }
                        });
                        if (AdManager.getInstance().getRewardVideoListener() != null) {
                            AdManager.getInstance().getRewardVideoListener().onShow();
                        }
                    }
                    break;
                case 1:
                    // State 1 always resets the audio to unmuted with the matching icon,
                    // overriding an earlier mute toggle.
                    voiceIcon.setImageResource(R.mipmap.qqj_sdk_ic_advertisement_voice);
                    videoView.setMute(false);
                    break;
                case 5:
                    if (AdManager.getInstance().getRewardVideoListener() != null) {
                        // onComplete is sent on each completion, including after a replay. The end
                        // card follows only when the bean has an app icon, the same condition the
                        // bottom card uses.
                        AdManager.getInstance().getRewardVideoListener().onComplete();
                    }
                    if (!TextUtils.isEmpty(adInfo.app_icon)) {
                        showEndCard();
                    }

                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int mode) {

        }
    };
}
