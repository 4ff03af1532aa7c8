/*
 * Shows a full-screen splash ad: an image plus a skip label that counts down. A Timer runs
 * CountdownTask once per second, starting one second after construction. Skip and image taps go to
 * listener objects that receive this view. The countdown starts at 6 unless the ad's close_time is
 * positive, and visibility changes start and stop a view timer keyed by the ad id.
 */
package com.renlemex.ad.sm.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.popup.ViewCountManager;

import com.renlemex.ad.R;
import com.renlemex.ad.callback.QqjSplashCallback;
import com.renlemex.api.InnerAdContentApi;
import com.sm.lib.image.ImageManager;

import sdk.core.ad.view.support.SkipClickListener;
import sdk.core.ad.view.support.SplashClickListener;
import sdk.core.ad.view.support.CountdownTask;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class SmSplashView extends LinearLayout {

    /**
     * Held weakly so this view does not keep the Activity reachable; onVisibilityChanged reads it
     * again.
     */
    public WeakReference<Activity> activityRef;

    public ImageView splashImage;
    public TextView skipText;

    public boolean countdownActive = true;
    public int countdown = 6; // 倒计时默认6s，如果adInfo.close_time存在则读取该值并以此进行倒计时

    /**
     * A java.util.Timer runs its tasks on its own background thread rather than the UI thread, and
     * it keeps running until cancelled.
     */
    public Timer countdownTimer;

    public InnerAdContentApi.SmAdInfoBean adInfo;

    public QqjSplashCallback callback;

    public SmSplashView(@NonNull Activity activity, InnerAdContentApi.SmAdInfoBean smAdInfoBean) {
        super(activity);
        activityRef = new WeakReference<>(activity);
        this.adInfo = smAdInfoBean;
        setupView(activity);
    }


    private void setupView(Activity activity) {
        Context context = activity.getApplicationContext();

        LayoutInflater.from(context).inflate(R.layout.qqj_sdk_sm_splash_layout, this);

        splashImage = findViewById(R.id.sm_splash_iv);
        skipText = findViewById(R.id.sm_splash_time_tv);

        skipText.setOnClickListener(new SkipClickListener(this));

        // 如果close_time存在，则以close_time来决定倒计时时长
        if (adInfo.close_time > 0) {
            countdown = adInfo.close_time;
        }
        // For example, close_time 3 sets the label to "跳过 3"; a close_time of 0 or less keeps the
        // default 6.
        skipText.setText("跳过 " + countdown);

        splashImage.setOnClickListener(new SplashClickListener(this, activity));
        ImageManager.loadImage(context, adInfo.ad_img, splashImage, 0, 0);

        countdownTimer = new Timer();
        // First run after 1000 ms, then every 1000 ms.
        countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
    }


    /**
     * Set after construction, so the callback is still null while setupView runs.
     */
    public void setAdCallBack(QqjSplashCallback adCallBack) {
        callback = adCallBack;
    }


    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // No show callback is sent here; the timer starts on every VISIBLE and stops on any other
        // state.
        if (visibility == View.VISIBLE) {
            ViewCountManager.getInstance().startTimer(activityRef.get().getApplicationContext(), "" + adInfo.id, adInfo.contentId, 1);
        } else {
            ViewCountManager.getInstance().stopTimer("" + adInfo.id);
        }
    }

}
