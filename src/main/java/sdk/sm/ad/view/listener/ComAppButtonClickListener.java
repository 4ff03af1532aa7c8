/*
 * Handles a tap on the app strip's button: it notifies the strip's native callback if one is set,
 * then converts the strip's ad info and passes it with the strip's activity to AdClickManager,
 * which downloads or dispatches the ad.
 */
package sdk.sm.ad.view.listener;

import android.view.View;

import com.renlemex.ad.sm.view.SmComAppView;

import ad.popup.AdInfoConverter;
import sdk.sm.ad.click.AdClickManager;

/**
 * The app strip's button: reports the click and opens the ad.
 */
public class ComAppButtonClickListener implements View.OnClickListener {

    public final SmComAppView appView;

    public ComAppButtonClickListener(SmComAppView appView) {
        this.appView = appView;
    }

    @Override
    public void onClick(View v) {
        if (appView.nativeCallback != null) {
            appView.nativeCallback.onClick();
        }
        AdClickManager.getInstance().handleClick(appView.activity, AdInfoConverter.toAdInfo(appView.adInfo));
    }
}
