/*
 * Shows an app-promotion strip built from an ad-content bean in a LinearLayout: title,
 * description, icon and an action button. Each constructor stores the activity and calls
 * initViews. Only the bean constructor sets adInfo before that call, so only it fills in the text
 * and icon and wires the action button. The close and action buttons delegate to listener classes
 * that receive this view. The owner attaches a native callback and a GoneCallBack after
 * construction.
 */
package com.renlemex.ad.sm.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renlemex.ad.R;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.api.InnerAdContentApi;
import com.sm.lib.image.ImageManager;

import sdk.sm.ad.view.listener.ComAppCloseClickListener;
import sdk.sm.ad.view.listener.ComAppButtonClickListener;

public class SmComAppView extends LinearLayout implements View.OnClickListener {

    public Activity activity;
    public TextView titleView;
    public TextView descView;
    public ImageView appIcon;
    public ImageView closeButton;
    public TextView actionButton;
    public InnerAdContentApi.SmAdInfoBean adInfo;

    public QqjNativeCallback nativeCallback;

    public SmComAppView(Activity context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activity = context;
        initViews();
    }

    public SmComAppView(Activity context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = context;
        initViews();
    }

    public SmComAppView(Activity context, InnerAdContentApi.SmAdInfoBean innerAdInfo) {
        super(context);
        this.activity = context;
        this.adInfo = innerAdInfo;
        initViews();
    }

    /**
     * Called after construction, so the callback is still null while initViews runs.
     */
    public void setAdCallBack(QqjNativeCallback bannerCallback) {
        this.nativeCallback = bannerCallback;
    }

    /**
     * Reads adInfo when it is set; without it only the layout and the close listener are set up.
     */
    private void initViews() {
        LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.qqj_sdk_sm_com_app_layout, this);
        titleView = findViewById(R.id.tv_title_sm_com_app);
        descView = findViewById(R.id.tv_des_sm_com_app);
        appIcon = findViewById(R.id.icom_sm_com_app);
        closeButton = findViewById(R.id.iv_close_sm_com_app);
        actionButton = findViewById(R.id.tvbtn_sm_com_app);

        // The close listener is attached even without ad data, so the strip can always be
        // dismissed through it.
        closeButton.setOnClickListener(new ComAppCloseClickListener(this));

        if (adInfo == null) {
            return;
        }

        titleView.setText(adInfo.adTitle);
        // The app name and ad text are joined with two spaces; a null field appears as the text
        // "null" through string concatenation.
        descView.setText(adInfo.app_name + "  " + adInfo.ad_desc);

        // With no button name, the button keeps the text from the layout.
        if (!TextUtils.isEmpty(adInfo.ad_btn_name)) {
            actionButton.setText(adInfo.ad_btn_name);
        }

        ImageManager.loadImage(activity.getApplicationContext(), adInfo.app_icon, appIcon, 0, 0);

        actionButton.setOnClickListener(new ComAppButtonClickListener(this));
    }

    /**
     * initViews never registers this view as a click listener; the buttons use their own listener
     * objects.
     */
    @Override
    public void onClick(View v) {

    }

    // 由外面设置的 点击事件 关闭,进行通知
    public interface GoneCallBack {
        void onGone();
    }

    /**
     * Stays null until setGoneCallBack is called; SmNativeVideoView sets it right after adding the
     * strip.
     */
    public GoneCallBack goneCallBack;

    public void setGoneCallBack(GoneCallBack goneCallBack) {
        this.goneCallBack = goneCallBack;
    }
}
