package sdk.core.ad.view.support;

import android.view.View;

import com.renlemex.ad.sm.view.SmSplashView;

/**
 * The splash's skip label: stops the countdown and tells the caller the splash was skipped.
 */
public class SkipClickListener implements View.OnClickListener {

    public final SmSplashView splashView;

    public SkipClickListener(SmSplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onClick(View v) {
        splashView.countdownActive = false;
        splashView.countdownTimer.cancel();
        if (splashView.callback != null) {
            splashView.callback.onSkip();
        }
    }
}
