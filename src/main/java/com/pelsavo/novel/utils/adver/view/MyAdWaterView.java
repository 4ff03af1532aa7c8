/*
 * Shows one feed ad from any of several ad SDKs inside one inflated layout that holds three
 * alternative areas: a plain frame for express and feed ads, a logo-and-picture area for
 * NativeResponse ads, and a NativeAdContainer for NativeUnifiedADData ads. Each show method first
 * sets which areas are visible, then loads images with ImageLoader and registers views with the
 * SDK object for clicks and impressions. Callbacks go to listener objects that are given this view
 * and, where passed, the AdItem and position. The fields are only set by init(), which every
 * constructor runs.
 */
package com.pelsavo.novel.utils.adver.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.pelsavo.novel.R;

import shared.imaging.core.util.loader.ImageLoader;
import shared.reader.app.ads.feed.model.AdItem;
import shared.reader.app.ads.feed.listener.DislikeListener;
import shared.reader.app.ads.feed.listener.ExpressInteractionListener;
import shared.reader.app.ads.feed.listener.FeedInteractionListener;
import shared.reader.app.ads.feed.listener.NativeAdEventListener;
import shared.reader.app.ads.feed.listener.NativeClickListener;
import shared.reader.app.ads.feed.listener.NativeImpressionListener;

import java.util.ArrayList;
import java.util.List;

public class MyAdWaterView extends LinearLayout {

    /**
     * Used for inflation, image loading and, cast to Activity, for the dislike dialog, so it must
     * be set before init() runs.
     */
    public Context context;
    public NativeAdContainer adContainer;
    public ImageView pictureView;
    public FrameLayout lay;
    public LinearLayout logoLay;
    public ImageView imageView;
    public FrameLayout otherLay;

    public MyAdWaterView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MyAdWaterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyAdWaterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflating with this as root makes the layout's views children of this view, so the
     * findViewById lookups below search that layout.
     */
    public final void init() {
        LayoutInflater.from(context).inflate(R.layout.comad_nativewater_view_layout, this);
        imageView = findViewById(R.id.comad_item_iv);
        adContainer = findViewById(R.id.ad_ccccayout2);
        otherLay = findViewById(R.id.ad_ccccayout3);

        pictureView = (ImageView) findViewById(R.id.comad_item_iv2);
        lay = findViewById(R.id.ad_lay);
        logoLay = findViewById(R.id.bqt_logolay);
    }

    // 穿山甲

    /**
     * 展示穿山甲 模版广告
     *
     * @param ttNativeExpressAd
     * @param adItem
     * @param potion
     */
    public void showExpressAd(TTNativeExpressAd ttNativeExpressAd, AdItem adItem, int potion) {
        // Without the container the layout did not inflate as expected, so the ad is not shown at
        // all.
        if (adContainer == null) {
            return;
        }
        // Hides the logo row and the native container so only otherLay remains visible, and clears
        // any views it already holds.
        logoLay.setVisibility(GONE);
        adContainer.setVisibility(GONE);
        if (otherLay != null) {
            otherLay.setVisibility(VISIBLE);
            otherLay.removeAllViews();
        }

        // The listener is set before render() is called, so the callbacks from rendering reach it
        // along with this view, adItem and potion.
        ttNativeExpressAd.setExpressInteractionListener(new ExpressInteractionListener(this, adItem, potion));

        //调用render方法完成模板广告的渲染
        ttNativeExpressAd.render();

        //设置Dislike弹窗
        bindDislike(ttNativeExpressAd, false);
    }

    /**
     * 绑定Dislike弹窗
     *
     * @param ad
     * @param customStyle
     */
    public final void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The context is cast to Activity, so this view must have been created with an Activity or
        // the cast throws ClassCastException.
        ad.setDislikeCallback((Activity) context, new DislikeListener(this));
    }

    /**
     * 穿山甲
     *
     * @param nativeResponse
     */
    public void setCsjData(TTFeedAd nativeResponse) {
        if (nativeResponse.getImageMode() != 2 && nativeResponse.getImageMode() != 3
                && nativeResponse.getImageMode() != 4 && nativeResponse.getImageMode() != 5) {
            nativeResponse.getImageMode();
        }

        // Only the first image is shown; an empty image list makes get(0) throw.
        TTImage picture = nativeResponse.getImageList().get(0);
        ImageLoader.loadImage(4, context, picture.getImageUrl(), imageView);


        // imageView is both the click view and the creative view, and otherLay is the container
        // registered with the SDK.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(imageView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(imageView);

        nativeResponse.registerViewForInteraction(otherLay, clickViews, creativeViews, null, new FeedInteractionListener(this));
    }


    /**
     * 百度广告
     *
     * @param nativeResponse
     * @param adItem
     * @param potion
     */
    public void showBaiduAd(NativeResponse nativeResponse, AdItem adItem, int potion) {
        // Both the container and the context must be present; otherwise the call does nothing.
        if (adContainer != null && context != null) {
            logoLay.setVisibility(VISIBLE);
            pictureView.setVisibility(VISIBLE);
            adContainer.setVisibility(GONE);
            otherLay.setVisibility(GONE);
            // These logo views are looked up on each call rather than kept in fields.
            ImageView baiduLogoView = (findViewById(R.id.native_baidulogo));
            ImageView adLogoView = (findViewById(R.id.native_adlogo));

            ImageLoader.loadImage(4, context, nativeResponse.getAdLogoUrl(), adLogoView);
            ImageLoader.loadImage(4, context, nativeResponse.getBaiduLogoUrl(), baiduLogoView);

            ImageLoader.loadImage(4, context,
                    nativeResponse.getImageUrl(), pictureView);


            // Clicks come only from pictureView, while impressions are tracked by registering lay.
            pictureView.setOnClickListener(new NativeClickListener(this, nativeResponse));

            nativeResponse.registerViewForInteraction(lay, new NativeImpressionListener(this, adItem, potion));

            nativeResponse.recordImpression(adContainer);
            // Exposure is reported once per AdItem: the flag is set before the listener is called,
            // so calling showBaiduAd again with the same item skips the report. For example, the
            // first call sets the flag to true and reports adindex and adid, and a second call
            // sees true and reports nothing.
            if (adItem != null && adItem.getExposureListener() != null) {
                if (!adItem.isExposureReported()) {
                    adItem.setExposureReported(true);
                    adItem.getExposureListener().onExposure(adItem.getAdindex(), adItem.getAdid());
                }
            }
        }
    }

    /**
     * 腾讯广告
     * 显示广点通广告
     *
     * @param nativeUnifiedADData
     * @param adItem
     * @param potion
     */
    public void showGdtAd(NativeUnifiedADData nativeUnifiedADData, AdItem adItem, int potion) {
        if (adContainer == null) {
            return;
        }
        // Only the native container stays visible here, and the picture and logo areas are hidden.
        logoLay.setVisibility(GONE);
        adContainer.setVisibility(VISIBLE);
        otherLay.setVisibility(GONE);
        pictureView.setVisibility(GONE);

        List<View> clickableViews = new ArrayList<>();
        ArrayList<View> customViews = new ArrayList<>();

        clickableViews.add(imageView);
        clickableViews.add(imageView);

        // The ad is bound to adContainer with imageView as its clickable view, and the image is
        // then loaded into that view.
        nativeUnifiedADData.bindAdToView(context, adContainer, null, clickableViews, customViews);
        ImageLoader.loadImage(4, context, nativeUnifiedADData.getImgUrl(), imageView);
        bindGdtEvents(nativeUnifiedADData, adItem, potion);
    }

    /**
     * 广点通
     *
     * @param nativeUnifiedADData
     * @param adItem
     * @param potion
     */
    public final void bindGdtEvents(NativeUnifiedADData nativeUnifiedADData, AdItem adItem, int potion) {
        // Event callbacks get this view, the ad data, adItem and potion.
        nativeUnifiedADData.setNativeAdEventListener(new NativeAdEventListener(this, nativeUnifiedADData, adItem, potion));
    }


}
