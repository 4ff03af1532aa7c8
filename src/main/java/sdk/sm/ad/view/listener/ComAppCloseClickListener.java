package sdk.sm.ad.view.listener;

import android.view.View;

import com.renlemex.ad.sm.view.SmComAppView;

/**
 * The app strip's close icon: hides the strip and tells its owner it is gone.
 */
public class ComAppCloseClickListener implements View.OnClickListener {

    public final SmComAppView appView;

    public ComAppCloseClickListener(SmComAppView appView) {
        this.appView = appView;
    }

    @Override
    public void onClick(View v) {
        appView.setVisibility(View.GONE);
        if (appView.goneCallBack != null) {
            appView.goneCallBack.onGone();
        }
    }
}
