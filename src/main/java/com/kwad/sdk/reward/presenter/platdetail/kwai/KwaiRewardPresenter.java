/*
 * Drives the reward countdown, the reward icon and the sound switch position during playback.
 * onBind resets the countdown and registers a reward-event listener and a progress listener.
 * Before the reward point the progress listener updates the countdown in whole seconds. After it,
 * landscape fades the countdown and moves the sound switch, while portrait marks the reward
 * verified, notifies the ad listener and fades in the reward icon. Once
 * callerContext.rewardVerified is set, progress callbacks return at once. Reward events from the
 * event bus also fade the icon in, and clicking it goes through DownloadHelper, which triggers the
 * click report.
 */
package com.kwad.sdk.reward.presenter.platdetail.kwai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayAdapter;
import com.kwad.sdk.core.download.helper.DownloadHelper;
import com.kwad.sdk.core.download.helper.DownloadParams;
import com.kwad.sdk.core.report.ReportHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.reward.RewardEventBus;
import com.kwad.sdk.reward.RewardPresenter;
import com.kwad.sdk.reward.kwai.RewardPageListener;
import com.kwad.sdk.utils.ScreenUtils2;

public class KwaiRewardPresenter extends RewardPresenter implements View.OnClickListener {

    public ImageView rewardIconView;
    public ImageView soundSwitchView;
    public TextView countDownView;
    public AdInfo adInfo;
    public AdTemplate adTemplate;
    public DownloadParams downloadParams;

    /**
     * 视频播放监听器
     */
    public final VideoPlayListener videoPlayListener = new VideoPlayAdapter() {
        @Override
        public void onPlayProgress(long duration, long currentPosition) {
            // Shared flag; once set, no more countdown or reward handling happens for this bind.
            if (callerContext.rewardVerified) {
                return;
            }

            // Reward point is the ad's reward time capped at the video length. Example: reward
            // 15000 ms, duration 30000 gives 15000, so the else branch starts at position 14200.
            long rewardMills = Math.min(AdInfoHelper.getRewardTimeMs(adInfo), duration);
            if (currentPosition < (rewardMills - 800)) {
                // Adding 0.5 before the int cast rounds to the nearest second: position 3200 gives
                // 11.8 + 0.5 = 12.3, shown as 12.
                setCountDownText((int) (((rewardMills - currentPosition) / (float) 1000) + 0.5f));
            } else {
                // This branch does not set rewardVerified, so every later tick repeats it and
                // starts a new fade.
                if (isLandscapeVideo() || isLandscapeScreen()) {
                    hideCountDownWithAnimation();

                    ScreenUtils2.setMargins(soundSwitchView, 0, 0, 0,
                            ScreenUtils2.dpToPx(getContext(), 1.0f));
                } else {
                    // Sets rewardVerified first, so later ticks return at the top and
                    // onRewardVerify is sent from here only once per bind.
                    dismissRewardAction();
                    showSoundSwitchAnimated();
                }
            }
        }
    };

    public final RewardPageListener rewardPageListener = new RewardPageListener() {
        @Override
        public void onRewardEvent() {
            showSoundSwitchAnimated();
        }
    };

    private void setCountDownText(int timeLeft) {
        countDownView.setText(String.valueOf(timeLeft));
    }

    private void hideCountDownWithAnimation() {
        // Fades the countdown alpha from 1 to 0 over the animator's default duration, then removes
        // it from layout.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                countDownView.setVisibility(View.GONE);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                countDownView.setAlpha(1 - fraction);
            }
        });
        animator.start();
    }

    private void showSoundSwitchAnimated() {
        // In landscape the sound switch gets a 40 dp left and 1 dp bottom margin.
        if (isLandscapeVideo() || isLandscapeScreen()) {
            ScreenUtils2.setMargins(soundSwitchView,
                    ScreenUtils2.dpToPx(getContext(), 40.0f), 0, 0,
                    ScreenUtils2.dpToPx(getContext(), 1.0f));
        }

        // The icon starts fully transparent but visible, so it fades in while the countdown fades
        // out in the same animation.
        rewardIconView.setAlpha(0);
        rewardIconView.setVisibility(View.VISIBLE);
        rewardIconView.setOnClickListener(this);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                countDownView.setVisibility(View.GONE);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                countDownView.setAlpha(1 - fraction);
                rewardIconView.setAlpha(fraction);
            }
        });
        animator.start();
    }

    private void dismissRewardAction() {
        // Marks the reward as earned on the shared context and notifies the ad's listener.
        callerContext.rewardVerified = true;
        callerContext.adInteractionListener.onRewardVerify();
    }

    private void reportRewardIconClick() {
        // Reports the click with the touch coordinates recorded by the root container, then tells
        // the ad's listener.
        ReportHelper.reportClick(adTemplate, 41, callerContext.rootContainer.getTouchCoords(),
                callerContext.reportExtData);
        callerContext.adInteractionListener.onAdClicked();
    }

    @Override
    public void onBind() {
        super.onBind();
        adTemplate = callerContext.adTemplate;
        adInfo = AdInfoParser.getAdInfo(adTemplate);
        downloadParams = callerContext.downloadParams;
        // Shows the video duration value until the first progress tick replaces it with the
        // rounded seconds left.
        countDownView.setText(String.valueOf(AdInfoHelper.getVideoDuration(adInfo)));
        countDownView.setVisibility(View.VISIBLE);
        // Alpha is reset because a fade from an earlier bind may have left it at 0.
        countDownView.setAlpha(1.0f);

        RewardEventBus.getInstance().register(rewardPageListener);
        callerContext.videoPlayModule.addPlayListener(videoPlayListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        countDownView = (TextView) findViewById(R.id.ksad_video_count_down);
        rewardIconView = (ImageView) findViewById(R.id.ksad_detail_reward_icon);
        soundSwitchView = (ImageView) findViewById(R.id.ksad_video_sound_switch);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        RewardEventBus.getInstance().unregister(rewardPageListener);

        callerContext.videoPlayModule.removePlayListener(videoPlayListener);
        // The countdown is not reset here because onBind resets its text, visibility and alpha.
        rewardIconView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == rewardIconView) {
            // The click is reported only when DownloadHelper invokes onAdClicked on the callback.
            DownloadHelper.launch(
                    new DownloadHelper.Builder(v.getContext())
                            .setAdTemplate(adTemplate)
                            .setDownloadParams(downloadParams)
                            .setClickType(2)
                            .setClickCallback(new DownloadHelper.ClickCallback() {
                                @Override
                                public void onAdClicked() {
                                    reportRewardIconClick();
                                }
                            })
            );
        }
    }
}
