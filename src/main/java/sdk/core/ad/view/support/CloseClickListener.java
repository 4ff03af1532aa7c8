/*
 * Forwards a tap on the end card's close icon to the card's finish callback; when no callback is
 * set, the tap has no effect.
 */
package sdk.core.ad.view.support;

import android.view.View;

import com.renlemex.ad.sm.view.SmPlayFinishView;

/**
 * The end card's close icon.
 */
public class CloseClickListener implements View.OnClickListener {

    public final SmPlayFinishView finishView;

    public CloseClickListener(SmPlayFinishView finishView) {
        this.finishView = finishView;
    }

    @Override
    public void onClick(View v) {
        if (finishView.finishCallback != null) {
            finishView.finishCallback.close();
        }
    }
}
