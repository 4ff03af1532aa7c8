package shared.novel.app.ui.user.activity;

import android.view.View;

import com.pelsavo.novel.ui.user.activity.SetActivity;

/**
 * Five taps on the settings title show the channel and build rows.
 */
public class SetTextClickListener implements View.OnClickListener {
    private final SetActivity activity;

    public SetTextClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SetActivity.incrementCount(activity) >= 5) {
            activity.channelTv.setVisibility(View.VISIBLE);
            activity.timeTv.setVisibility(View.VISIBLE);
        }
    }
}
