package sdk.core.ad.view.support;

import android.app.Activity;

import com.renlemex.ad.sm.view.SmSplashView;

import java.util.TimerTask;

/**
 * One second of the splash countdown: updates the skip label on the UI thread, and at zero stops
 * the timer and tells the caller the splash's time is over.
 */
public class CountdownTask extends TimerTask {

    public final SmSplashView splashView;

    public CountdownTask(SmSplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void run() {
        Activity activity = splashView.activityRef.get();
        if (activity == null) {
            cancel();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!splashView.countdownActive) {
                    return;
                }
                splashView.countdown--;
                splashView.skipText.setText("跳过 " + splashView.countdown);
                if (splashView.countdown <= 0) {
                    splashView.countdownActive = false;
                    splashView.countdownTimer.cancel();
                    if (splashView.callback != null) {
                        splashView.callback.onTimeOver();
                    }
                }
            }
        });
    }
}
