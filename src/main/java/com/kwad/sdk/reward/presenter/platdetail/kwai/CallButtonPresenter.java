/*
 * Reveals a call button once video playback reaches a per-ad time. onBind reads the template and
 * threshold and attaches a progress listener to the video module. Each progress tick at or past
 * the threshold tries to show the button; the attempt stops early if the button is already visible
 * or the template has no text. The first successful show sets the text and click listener and
 * reports a show event. onUnbind detaches the listener and hides the button, so a later bind can
 * show and report it again.
 */
package com.kwad.sdk.reward.presenter.platdetail.kwai;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayAdapter;
import com.kwad.sdk.core.download.helper.DownloadParams;
import com.kwad.sdk.core.report.ReportHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.reward.RewardPresenter;

public class CallButtonPresenter extends RewardPresenter implements View.OnClickListener {

    public AdTemplate adTemplate;
    public TextView callButton;
    /**
     * Playback position in ms at which the button may appear, read in onBind.
     */
    public long showThresholdMs;
    public DownloadParams downloadParams;

    /**
     * Runs on every progress callback; the visibility check in showCallButtonIfText keeps the
     * setup and report from repeating while the button is shown.
     */
    public VideoPlayListener playProgressListener = new VideoPlayAdapter() {
        @Override
        public void onPlayProgress(long duration, long currentPosition) {
            if (currentPosition >= showThresholdMs) {
                showCallButtonIfText();
            }
        }
    };

    private void showCallButtonIfText() {
        // This check makes the show report happen once per bind.
        if (callButton.getVisibility() == View.VISIBLE) {
            return;
        }

        String buttonText = AdTemplateHelper.getCallButtonText(adTemplate);

        // With empty text the button stays hidden, and the check repeats on every later tick.
        if (TextUtils.isEmpty(buttonText)) {
            return;
        }

        callButton.setText(buttonText);
        callButton.setVisibility(View.VISIBLE);
        callButton.setOnClickListener(this);
        reportCallButtonShow();
    }

    private void reportCallButtonShow() {
        ReportHelper.reportShow(adTemplate, 18, callerContext.reportExtData);
    }

    @Override
    public void onBind() {
        super.onBind();
        adTemplate = callerContext.adTemplate;
        downloadParams = callerContext.downloadParams;
        showThresholdMs = AdTemplateHelper.getCallButtonShowTime(adTemplate);

        callerContext.videoPlayModule.addPlayListener(playProgressListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        callButton = (TextView) findViewById(R.id.ksad_detail_call_btn);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        callerContext.videoPlayModule.removePlayListener(playProgressListener);
        // Hiding here resets the visibility check, so the next bind can show and report again.
        callButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == callButton) {
            callerContext.handleAdClick(v.getContext(), 40, 2);
        }
    }
}
