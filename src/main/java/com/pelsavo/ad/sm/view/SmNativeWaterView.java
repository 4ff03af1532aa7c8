/*
 * Shows a native watermark ad inside a custom view. The layout is inflated into the view itself,
 * and the width comes from the ad config, converted from dp. Four template values select a layout:
 * 1 is a 9:16 cover, 2 is a 16:9 cover, 4 is a 9:16 cover with an overlay, and 5 is a text card. A
 * tap on the frame reports onClick to the listener once and passes the ad to SmAdClickHandler on
 * every tap. The close icon goes to closeAd in the base class, and onShow is reported the first
 * time the view becomes visible.
 */
package com.pelsavo.ad.sm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import core.support.image.loader.ImageLoader;
import core.app.ad.callback.NativeAdCallback;
import core.app.ad.util.DensityUtil;
import core.app.ad.util.SmAdClickHandler;

import com.pelsavo.ad.QqjAdConf;
import com.pelsavo.ad.R;
import com.pelsavo.ad.api.InnerAdContentApi;

/**
 * 原生信息流水印广告
 */
public class SmNativeWaterView extends BaseSmNativeView implements View.OnClickListener {
    public InnerAdContentApi.SmAdInfoBean adInfo;
    public QqjAdConf adConfig;
    public NativeAdCallback adListener;

    public ImageView primaryImage;//主图
    public ImageView secondaryImage;//副图
    public TextView tvTitle;//广告标题
    public TextView tvDes;//描述
    public ImageView icom;
    public SmAdMantleView mantleView;//遮罩层
    public CardView cardView;//卡片容器
    public ImageView closeIv;
    /**
     * Stays true until the first frame tap has been reported. Later taps skip adListener.onClick
     * but still run the click handler.
     */
    public boolean isClick = true;
    /**
     * Stays true until onShow has been sent once. It is then cleared so that later visibility
     * changes do not report again.
     */
    public boolean impressionReported = true;
    public FrameLayout frameLayout;
    /**
     * Holds the width in pixels, taken from adConfig's width in dp. It is 0 when there is no
     * config, so every layout method then sizes its image to 0 by 0.
     */
    public float width = 0;
    public Context context;
    public TextView btnTv;

    /**
     * The ad fields are assigned before init because init reads adConfig and adInfo. If they were
     * assigned after init, width would stay 0 and no template would be applied.
     */
    public SmNativeWaterView(Context context, InnerAdContentApi.SmAdInfoBean adInfo, QqjAdConf adConfig, NativeAdCallback adListener) {
        super(context);
        this.context = context;
        this.adInfo = adInfo;
        this.adListener = adListener;
        this.adConfig = adConfig;
        init();
    }

    public SmNativeWaterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // adConfig and adInfo are still null on this path, so init only inflates the views here.
        init();
    }

    /**
     * Like the two-argument path, this constructor inflates the views without any ad content.
     */
    public SmNativeWaterView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * 显示16:9 布局封面图
     */
    public final void layoutCover16x9() {
        // The card container is hidden so only the cover shows. For example, a width of 1080 px
        // gives a height of 1080 / 16 * 9 = 607.5, which is truncated to 607.
        cardView.setVisibility(GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) width;
        layoutParams.height = (int) (width / 16f * 9);
        primaryImage.setLayoutParams(layoutParams);
        // The image loaded into the cover is whatever getApp_icon returns.
        ImageLoader.loadImage(context, adInfo.getApp_icon(), primaryImage, 0, 0);
    }

    /**
     * 显示9:16 布局封面图
     */
    public final void layoutCover9x16() {
        // The height is 16/9 of the width, so a width of 1080 px gives a height of 1920.
        cardView.setVisibility(GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) width;
        layoutParams.height = (int) (width / 9f * 16);
        primaryImage.setLayoutParams(layoutParams);
        ImageLoader.loadImage(context, adInfo.getApp_icon(), primaryImage, 0, 0);
    }

    /**
     * 显示遮罩类型布局
     */
    public final void layoutCoverWithMantle() {
        // Uses the same 9:16 sizing as layoutCover9x16, then shows the overlay view and hands it
        // the ad data.
        cardView.setVisibility(GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) width;
        layoutParams.height = (int) (width / 9f * 16);
        primaryImage.setLayoutParams(layoutParams);
        ImageLoader.loadImage(context, adInfo.getApp_icon(), primaryImage, 0, 0);
        mantleView.setVisibility(VISIBLE);
        mantleView.setInfo(adInfo);
    }

    /**
     * 显示广告文字类型
     */
    public final void layoutTextTemplate() {
        // The text template hides the cover and shows the card instead. The height factor 0.5625
        // equals 9/16, so a width of 1080 px gives a height of 607.
        primaryImage.setVisibility(GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) width;
        layoutParams.height = (int) (width * 0.5625d);
        secondaryImage.setLayoutParams(layoutParams);
        tvTitle.setText(adInfo.getAdTitle());
        // The app name and the description are joined with two spaces. A null part is printed as
        // the text "null" by string concatenation.
        tvDes.setText(adInfo.getApp_name() + "  " + adInfo.getAd_desc());
        // When the button name is empty, the label set in init ("立即下载") is kept.
        if (!TextUtils.isEmpty(adInfo.getAd_btn_name())) {
            btnTv.setText(adInfo.getAd_btn_name());
        }
        ImageLoader.loadImage(context, adInfo.getApp_icon(), icom, 0, 0);
        ImageLoader.loadImage(context, adInfo.getApp_icon(), secondaryImage, 0, 0);
    }

    /**
     * 初始化布局
     */
    public final void init() {
        // Passing this view as the root attaches the layout's children to this view, which is why
        // the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.qqj_sdk_sm_nativewater_view_layout, this);
        closeIv = findViewById(R.id.sm_nativewater_closeiv);
        frameLayout = findViewById(R.id.fraglayout_sm_nativewater);
        cardView = findViewById(R.id.cardview_sm_nativewater);
        mantleView = findViewById(R.id.smad_maltle_sm_nativewater);
        // The width must be computed before the template methods run, because each of them sizes
        // its image from it.
        width = adConfig != null ? DensityUtil.dp2px(context, adConfig.getWidth()) : 0;
        primaryImage = (ImageView) findViewById(R.id.iv_oother_sm_nativewater);
        secondaryImage = findViewById(R.id.iv_one_sm_nativewater);
        tvTitle = findViewById(R.id.tv_title_sm_nativewater);
        tvDes = findViewById(R.id.tv_des_sm_nativewater);
        icom = findViewById(R.id.sm_nativewater_icom);
        frameLayout.setOnClickListener(this);
        btnTv = findViewById(R.id.sm_nativewater_btn_tv);
        closeIv.setOnClickListener(this);
        // The default label is set before the template is chosen, so template 5 can replace it.
        btnTv.setText("立即下载");
        // The XML constructors reach this return. Their views are inflated and wired but left
        // empty.
        if (adInfo == null) {
            return;
        }
        // Template values other than 1, 2, 4 and 5 leave the layout exactly as it was inflated.
        if (adInfo.getTemplate() == 1) {
            layoutCover9x16();
        } else if (adInfo.getTemplate() == 2) {
            layoutCover16x9();
        } else if (adInfo.getTemplate() == 4) {
            layoutCoverWithMantle();
        } else if (adInfo.getTemplate() == 5) {
            layoutTextTemplate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fraglayout_sm_nativewater) {
            if (adListener != null && isClick) {
                isClick = false;
                adListener.onClick();
            }
            // Unlike the listener callback, the click handler runs on every tap whenever ad data
            // exists.
            if (adInfo != null) {
                new SmAdClickHandler(context, adInfo).handleClick();
            }
        } else if (v.getId() == R.id.sm_nativewater_closeiv) {
            closeAd(adListener);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only the VISIBLE state counts, and onShow is sent at most once per instance.
        if (visibility == VISIBLE) {
            if (adListener != null) {
                if (impressionReported) {
                    impressionReported = false;
                    adListener.onShow();
                }
            }
        }
    }

    @Override
    public void release() {

    }
}
