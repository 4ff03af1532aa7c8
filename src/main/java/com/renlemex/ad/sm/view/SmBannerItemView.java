/*
 * Renders one banner ad from an ad-content bean inside a RelativeLayout and reports its lifecycle
 * to a banner callback. The constructor inflates the layout and applies the configured colours,
 * then binds data. Template 3 gets a full background image; every other template gets a card with
 * image, title, description and an optional button. Clicks on the background image and root layout
 * go to an external listener built from this view, while the two close views notify the callback.
 * Visibility changes fire onShow once and start or stop a view timer keyed by the ad id.
 */
package com.renlemex.ad.sm.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import ad.popup.AdInfoConverter;
import ad.popup.ViewCountManager;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.R;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.api.InnerAdContentApi;
import com.renlemex.util.QqjDeviceUtils;
import com.renlemex.util.QqjScreenUtils;
import com.sm.lib.image.ImageManager;

import sdk.sm.ad.view.listener.BannerItemClickListener;
import sdk.sm.ad.click.AdClickManager;

public class SmBannerItemView extends RelativeLayout implements View.OnClickListener {

    public Activity activity;
    public InnerAdContentApi.SmAdInfoBean adInfo;
    public QqjAdConf adConf;

    public QqjBannerCallback bannerCallback;

    public ImageView adImage;
    public TextView titleView;
    public TextView descView;
    public TextView actionButton;
    public ImageView bgImage;
    public CardView cardView;

    // 曝光状态
    public int shownState = 1;

    /**
     * initViews must run before bindData, because bindData writes into the child views that
     * initViews looks up. adConf must be non-null, since applyColors and bindData read it without
     * a check.
     */
    public SmBannerItemView(Activity activity, InnerAdContentApi.SmAdInfoBean adInfo, QqjAdConf adConf, QqjBannerCallback callback) {
        super(activity);
        this.activity = activity;
        this.adInfo = adInfo;
        this.adConf = adConf;
        this.bannerCallback = callback;
        initViews();
        bindData();
    }

    private void initViews() {
        LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.qqj_sdk_sm_banner_layout, this);
        adImage = findViewById(R.id.iv_sm_bannerview);
        titleView = findViewById(R.id.tv_title_sm_bannerview);
        descView = findViewById(R.id.tv_des_sm_bannerview);

        cardView = findViewById(R.id.cardview_sm_bannerview);
        actionButton = findViewById(R.id.tv_btn_sm_bannerview);

        bgImage = findViewById(R.id.iv_bg_sm_bannerview);

        // applyColors, called at the end of initViews, overwrites this white with adConf's
        // background colour.
        findViewById(R.id.lay_sm_bannerview).setBackgroundColor(getResources().getColor(R.color.ffffff));

        // Both close views share this listener; bindData later makes only one of them visible,
        // depending on the template.
        findViewById(R.id.tv_close_sm_bannerview).setOnClickListener(this);
        findViewById(R.id.tv_close_sm_bannerview2).setOnClickListener(this);

        applyColors();
    }

    private void applyColors() {
        // findViewById returns null when the inflated layout lacks the id, so no colours are
        // applied in that case.
        if (titleView == null) {
            return;
        }

        titleView.setTextColor(adConf.getTitleColor());
        descView.setTextColor(adConf.getDescColor());
        findViewById(R.id.lay_sm_bannerview).setBackgroundColor(adConf.getBgColor());
    }

    private void adjustCardSize() {
        Context context = activity.getApplicationContext();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 卡片按 16:9 比例，高度取屏幕的 1/6
        int height = QqjDeviceUtils.getScreenWidth(context) / 6 - QqjScreenUtils.dpToPx(context, 10);
        // The height above comes from the screen width: a sixth of it, less 10 dp. The width then
        // follows 16:9 and is truncated. For example, with 1080 px and 10 dp = 30 px, height is
        // 180 − 30 = 150 and width is (int)(150 / 9.0 * 16.0) = 266.
        int width = (int) (height / 9.0 * 16.0);

        params.width = width;
        params.height = height;
        params.addRule(CENTER_VERTICAL);
        params.leftMargin = QqjScreenUtils.dpToPx(context, 7);

        // Replaces the card's layout params from the XML, so only these size and margin values
        // apply.
        cardView.setLayoutParams(params);
    }

    private void bindData() {
        // With no activity or ad data the view stays as inflated: no text, no image, no close-view
        // toggling and no click routing.
        if (activity == null || adInfo == null) {
            return;
        }

        // 模板 3：只显示整张背景图
        if (adInfo.template == 3) {
            actionButton.setVisibility(GONE);
            findViewById(R.id.tv_close_sm_bannerview).setVisibility(GONE);
            findViewById(R.id.tv_close_sm_bannerview2).setVisibility(VISIBLE);

            ImageManager.loadSimpleImage(activity.getApplicationContext(), adInfo.ad_img, bgImage);

            // The background image takes adConf's width and height exactly, in place of its XML
            // params.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adConf.getWidth(), adConf.getHeight());
            bgImage.setLayoutParams(params);
        } else {
            findViewById(R.id.tv_close_sm_bannerview2).setVisibility(GONE);
            findViewById(R.id.tv_close_sm_bannerview).setVisibility(VISIBLE);
            // This branch covers every template other than 3; the card is resized before text and
            // image are filled in.
            adjustCardSize();
            // A null or empty button name hides the button rather than showing blank text.
            if (TextUtils.isEmpty(adInfo.ad_btn_name )) {
                actionButton.setVisibility(GONE);
            } else {
                actionButton.setText(adInfo.ad_btn_name);
            }
            titleView.setText(adInfo.adTitle);
            descView.setText(adInfo.ad_desc);

            // The background image is hidden in this layout but still receives the click listener
            // below.
            bgImage.setVisibility(GONE);
            ImageManager.loadImage(activity.getApplicationContext(), adInfo.ad_img, adImage, 0, 0);
        }

        // These run for both templates; the close views keep this view as their listener instead.
        setSmMyClick(bgImage);
        setSmMyClick(findViewById(R.id.lay_sm_bannerview));
    }

    /**
     * Converts the bean with AdInfoConverter and lets AdClickManager handle the click in the
     * stored activity.
     */
    public final void jumpToAd() {
        AdClickManager.getInstance().handleClick(activity, AdInfoConverter.toAdInfo(adInfo));
    }

    /**
     * Each call creates a new BannerItemClickListener holding this view.
     */
    private void setSmMyClick(View itemView) {
        itemView.setOnClickListener(new BannerItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the two close views are handled here; the callback is optional and skipped when
        // null.
        if (v.getId() == R.id.tv_close_sm_bannerview || v.getId() == R.id.tv_close_sm_bannerview2) {
            if (bannerCallback != null) {
                bannerCallback.onClose();
            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The timer restarts on every change to VISIBLE, while onShow depends on shownState. Any
        // other visibility stops the timer under the same string key.
        if (visibility == View.VISIBLE) {
            if (shownState == 1) {
                shownState = 2;
                if (bannerCallback != null) {
                    bannerCallback.onShow();
                }
            }
            // The id is turned into a String key with "" + id; type 1 is passed along with the
            // content id.
            ViewCountManager.getInstance().startTimer(activity.getApplicationContext(), ""+adInfo.id, adInfo.contentId, 1);
        } else {
            ViewCountManager.getInstance().stopTimer(""+adInfo.id);
        }
    }
}
