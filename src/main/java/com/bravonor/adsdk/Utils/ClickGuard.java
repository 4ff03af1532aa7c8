package com.bravonor.adsdk.Utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.view.roundView;

/**
 * The splash skip button: it counts down the seconds on the button and ends the splash when they
 * run out or the button is clicked. One splash at a time.
 */
public class ClickGuard {
    private static CountDownTimer timer;

    public static void start(int seconds, final KjSplashAdListener listener, final Context context, final roundView skipView) {
        cancel();
        skipView.setText("跳过 " + seconds);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                skipView.dispatchClick(context);
                listener.onAdDismiss();
            }
        });
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
                skipView.setText("跳过 " + (left + 999) / 1000);
            }

            @Override
            public void onFinish() {
                timer = null;
                listener.onAdDismiss();
            }
        }.start();
    }

    public static void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
