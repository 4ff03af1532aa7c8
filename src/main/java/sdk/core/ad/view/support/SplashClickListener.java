/*
 * Handles a tap on the splash image: it stops the countdown, tells the caller's callback about the
 * click, then opens the ad through AdClickManager with the activity given at construction.
 */
package sdk.core.ad.view.support;

import android.app.Activity;
import android.view.View;

import com.renlemex.ad.sm.view.SmSplashView;

import ad.popup.AdInfoConverter;
import sdk.sm.ad.click.AdClickManager;

/**
 * A tap on the splash image: reports the click, stops the countdown and opens the ad.
 */
public class SplashClickListener implements View.OnClickListener {

    public final SmSplashView splashView;
    public final Activity activity;

    public SplashClickListener(SmSplashView splashView, Activity activity) {
        this.splashView = splashView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing the flag before cancelling the timer makes any countdown tick already posted to
        // the UI thread return without counting down or firing onTimeOver.
        splashView.countdownActive = false;
        splashView.countdownTimer.cancel();
        if (splashView.callback != null) {
            splashView.callback.onClick();
        }
        AdClickManager.getInstance().handleClick(activity, AdInfoConverter.toAdInfo(splashView.adInfo));
    }
}
