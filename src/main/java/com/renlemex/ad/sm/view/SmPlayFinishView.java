/*
 * Shows an ad card after playback ends, with title, description, app icon and button, plus close
 * and replay controls. The constructor binds all content at once, so the ad bean must be non-null.
 * Close, button and replay taps go to listener objects that each receive this view. setLittleView
 * switches to a compact layout, setCloseVisiable reveals the close icon, and the play-finish
 * callback is only stored here.
 */
package com.renlemex.ad.sm.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlemex.util.QqjScreenUtils;

import com.renlemex.ad.R;
import com.renlemex.ad.callback.QqjOnPlayFinshCallback;
import com.renlemex.api.InnerAdContentApi;
import com.sm.lib.image.ImageManager;

import sdk.core.ad.view.support.CloseClickListener;
import sdk.core.ad.view.support.ButtonClickListener;
import sdk.core.ad.view.support.ReplayClickListener;

public class SmPlayFinishView extends LinearLayout implements View.OnClickListener {

    public Activity activity;
    /**
     * Application context used for inflation, image loading and dp conversion; activity keeps the
     * Activity itself.
     */
    public Context context;

    public TextView titleView;
    public TextView desView;
    public ImageView iconImage;
    public TextView buttonText;

    public ImageView closeImage;

    public TextView replayText;


    public InnerAdContentApi.SmAdInfoBean adInfo;

    /**
     * Set through setOnPlayFinshCallback after construction, so it is null until then.
     */
    public QqjOnPlayFinshCallback finishCallback;


    public SmPlayFinishView(Activity context, InnerAdContentApi.SmAdInfoBean smAdInfoBean) {
        super(context);
        this.activity = context;
        this.context = context.getApplicationContext();
        this.adInfo = smAdInfoBean;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(context).inflate(R.layout.qqj_sdk_sm_play_finish_layout, this);

        titleView = findViewById(R.id.tv_title_sm_play_finish);
        desView = findViewById(R.id.tv_des_sm_play_finish);
        iconImage = findViewById(R.id.icom_sm_play_finish);
        closeImage = findViewById(R.id.iv_close_sm_play_finish);

        buttonText = findViewById(R.id.tvbtn_sm_play_finish);
        replayText = findViewById(R.id.replay_sm_play_finish);

        closeImage.setOnClickListener(new CloseClickListener(this));

        titleView.setText(adInfo.adTitle);
        desView.setText(adInfo.app_name + "  " + adInfo.ad_desc);

        // 按钮文案
        if (!TextUtils.isEmpty(adInfo.ad_btn_name)) {
            // Only a non-empty button name replaces the label given by the layout file.
            buttonText.setText(adInfo.ad_btn_name);
        }

        // The icon is the only image this view loads; there is no large ad image here.
        ImageManager.loadImage(this.context, adInfo.app_icon, iconImage, 0, 0);



        buttonText.setOnClickListener(new ButtonClickListener(this));
        replayText.setOnClickListener(new ReplayClickListener(this));

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the close icon; no code here hides it again.
     */
    public void setCloseVisiable() {
        closeImage.setVisibility(VISIBLE);
    }

    /**
     * Compact mode fixes the icon at 40dp square, narrows the title and description with 45dp side
     * margins, shrinks their text and hides the replay control. The new LayoutParams replace
     * whatever the layout file set on these views, including its margins and gravity.
     */
    public void setLittleView() {

        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        iconLp.width = QqjScreenUtils.dpToPx(context, 40);
        iconLp.height = QqjScreenUtils.dpToPx(context, 40);
        iconImage.setLayoutParams(iconLp);


        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        contentLp.leftMargin = QqjScreenUtils.dpToPx(context, 45);
        contentLp.rightMargin = QqjScreenUtils.dpToPx(context, 45);
        contentLp.topMargin = QqjScreenUtils.dpToPx(context, 6);
        contentLp.bottomMargin = QqjScreenUtils.dpToPx(context, 6);

        titleView.setLayoutParams(contentLp);
        // setTextSize(float) takes the value in sp, so the title becomes 8sp and the description
        // 6sp.
        titleView.setTextSize(8);

        LinearLayout.LayoutParams desLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        desLp.leftMargin = QqjScreenUtils.dpToPx(context, 45);
        desLp.rightMargin = QqjScreenUtils.dpToPx(context, 45);
        desLp.bottomMargin = QqjScreenUtils.dpToPx(context, 8);
        desView.setLayoutParams(desLp);
        desView.setTextSize(6);

        replayText.setVisibility(GONE);

    }

    public void setOnPlayFinshCallback(QqjOnPlayFinshCallback qqjOnPlayFinshCallback) {
        this.finishCallback = qqjOnPlayFinshCallback;
    }

}
