/*
 * Banner view for a Baidu NativeResponse: the constructor inflates the layout, colors it from
 * QqjAdConf, fills in the title, description and images, sizes the image card from the screen
 * width, and then registers the banner layout with the ad SDK for impressions and clicks. The
 * close button only forwards to the banner callback's onClose; removing the view is left to that
 * callback.
 */
package com.renlemex.ad.bqt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.baidu.mobad.feeds.NativeResponse;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.R;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.util.QqjDeviceUtils;
import com.renlemex.util.QqjScreenUtils;
import com.sm.lib.image.ImageManager;

import ext.ad.banner.view.listener.ImpressionListener;
import ext.ad.banner.view.listener.ClickHandler;

public class BqtBannerView extends FrameLayout implements View.OnClickListener {
    public Context context;
    public NativeResponse nativeResponse;
    public QqjAdConf adConf;

    public ImageView image;
    public TextView titleView;
    public TextView descView;
    public CardView cardView;
    public TextView actionButton;
    public int mode = 1;
    public QqjBannerCallback bannerCallback;

    public BqtBannerView(Context context, NativeResponse nativeResponse, QqjAdConf adConf, QqjBannerCallback bannerCallback) {
        super(context);
        this.context = context;
        this.nativeResponse = nativeResponse;
        this.adConf = adConf;
        this.bannerCallback = bannerCallback;
        // initViews must run first because setYhlData writes into the views it looks up.
        initViews();
        setYhlData();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.qqj_sdk_bqt_banner_layout, this);

        image = (ImageView) findViewById(R.id.iv_bqt_bannerview);
        titleView = (TextView) findViewById(R.id.tv_title_bqt_bannerview);
        descView = (TextView) findViewById(R.id.tv_des_bqt_bannerview);
        cardView = (CardView) findViewById(R.id.cardview_bqt_bannerview);
        actionButton = (TextView) findViewById(R.id.tv_btn_bqt_bannerview);
        findViewById(R.id.tv_close_bqt_bannerview).setOnClickListener(this);
        // Replaced right away by applyColors with the configured background color.
        findViewById(R.id.lay_bqt_bannerview).setBackgroundColor(getResources().getColor(R.color.ffffff));
        applyColors();
    }

    private void bindInteraction() {
        // Both the SDK registration and the impression use the root banner layout, so the whole
        // banner counts as the ad area, and the listener and click handler receive this view.
        nativeResponse.registerViewForInteraction(findViewById(R.id.lay_bqt_bannerview), new ImpressionListener(this));
        nativeResponse.recordImpression(findViewById(R.id.lay_bqt_bannerview));
        findViewById(R.id.lay_bqt_bannerview).setOnClickListener(new ClickHandler(this));
    }

    private void applyColors() {
        // Skips all coloring when the inflated layout has no title view.
        if (titleView != null) {
            titleView.setTextColor(adConf.getTitleColor());
            descView.setTextColor(adConf.getDescColor());
            findViewById(R.id.lay_bqt_bannerview).setBackgroundColor(adConf.getBgColor());
        }
    }

    private void layoutSize() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Height is one sixth of the screen width minus 10dp; for a 1080px screen at density 3
        // that is 180 - 30 = 150px, and the width becomes 150 / 9 * 16 = 266px after truncation.
        lp.height = QqjDeviceUtils.getScreenWidth(context) / 6 - QqjScreenUtils.dpToPx(context, 10);
        // 16:9 image card
        lp.width = (int) (lp.height / 9.0 * 16);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.leftMargin = QqjScreenUtils.dpToPx(context,7);
        cardView.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close_bqt_bannerview) {
            if (bannerCallback != null) {
                bannerCallback.onClose();
            }
        }
    }

    /**
     * Public, so it can be called again; each call reloads the images and registers the
     * interaction and impression again.
     */
    public void setYhlData() {
        if (context == null) {
            return;
        }
        titleView.setText(nativeResponse.getTitle());
        descView.setText(nativeResponse.getDesc());

        ImageView baiduLogo = (ImageView) findViewById(R.id.native_baidulogo);
        ImageView adLogo = (ImageView) findViewById(R.id.native_adlogo);

        ImageManager.loadImage(context, nativeResponse.getAdLogoUrl(), adLogo, 0, 0);
        ImageManager.loadImage(context, nativeResponse.getBaiduLogoUrl(), baiduLogo, 0, 0);
        ImageManager.loadImage(context, nativeResponse.getImageUrl(), image, 0, 0);
        // Sizing and interaction binding run last, after the views hold the ad's content.
        layoutSize();
        bindInteraction();
    }
}
