/*
 * Handles a tap on the end card's action button: converts the card's ad info and passes it with
 * the card's activity to AdClickManager, then notifies the finish callback if one is set.
 */
package sdk.core.ad.view.support;

import android.view.View;

import com.renlemex.ad.sm.view.SmPlayFinishView;

import ad.popup.AdInfoConverter;
import sdk.sm.ad.click.AdClickManager;

/**
 * The end card's action button: opens the ad and tells the card's owner.
 */
public class ButtonClickListener implements View.OnClickListener {

    public final SmPlayFinishView finishView;

    public ButtonClickListener(SmPlayFinishView finishView) {
        this.finishView = finishView;
    }

    @Override
    public void onClick(View v) {
        // AdClickManager drops the tap when the activity, the converted info or its jump URL is
        // missing.
        AdClickManager.getInstance().handleClick(finishView.activity, AdInfoConverter.toAdInfo(finishView.adInfo));
        if (finishView.finishCallback != null) {
            finishView.finishCallback.click();
        }
    }
}
