/*
 * Shows a full-width dialog holding one ad image loaded by Glide, with a close button in its top
 * right corner. Construction builds the views, starts the image load and wires the clicks, and the
 * dialog itself receives the load's success or failure as Glide's RequestListener. Each
 * constructor sets one of the two ad listeners, and every callback notifies whichever of them is
 * non-null; adStateListener receives failures and clicks. A click on the image starts either a
 * download or an in-app page, depending on the ad response.
 */
package com.bravonor.adsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjInterstitialADListener;
import com.bravonor.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.bravonor.adsdk.Interface.ModelState;
import com.bravonor.adsdk.R;
import com.bravonor.adsdk.Utils.download;
import com.bravonor.adsdk.activity.AppActivity;
import com.bravonor.adsdk.bean.AdResponse;
import com.bravonor.adsdk.bean.FileInfo;
import com.bravonor.adsdk.global.GlobalConstants;

/**
 * RequestListener is used without a type argument, so the Glide callbacks receive plain Object
 * resources and targets.
 */
public class interstitial extends Dialog implements RequestListener {
    public ImageView iv_screen_close;
    public ImageView iv_interstitial;
    public Activity context;
    public RelativeLayout layout_AD;
    public KjInterstitialADListener linstener;
    public KjInterstitialFullScreenVideoADListener kjInterstitialFullScreenVideoADListener;
    public AdStateListener adStateListener;
    public String spareType;
    public String adZoneId;
    public String uuID;
    public adView adView;
    public AdResponse adResponse;
    /**
     * Passed unchanged to adStateListener.error with every failure this class reports.
     */
    public int errorTime;
    /**
     * Forwards a page error to linstener and to adStateListener; pageFinished does nothing.
     */
    public ModelState modelState = new ModelState() {
        @Override
        public void pageError(String msg, String detail) {
            linstener.onFailed(msg);
            adStateListener.error("kj", msg, spareType, "", detail, errorTime);
        }

        @Override
        public void pageFinished() {
        }
    };

    /**
     * Constructor for the interstitial listener, which leaves
     * kjInterstitialFullScreenVideoADListener null. initAd runs last because it reads context and
     * adResponse, which are assigned above.
     */
    public interstitial(Activity context, KjInterstitialADListener Linstener, AdStateListener adStateListener, String spareType, String adZoneId,String uuID, AdResponse ad, int errorTime) {
        super(context);
        this.context = context;
        this.linstener = Linstener;
        this.adStateListener =adStateListener;
        this.spareType = spareType;
        this.adZoneId = adZoneId;
        this.uuID = uuID;
        this.adResponse = ad;
        this.errorTime = errorTime;
        initAd();
    }
    /**
     * Same as the other constructor, but for the video listener, which leaves linstener null.
     */
    public interstitial(Activity context, KjInterstitialFullScreenVideoADListener kjInterstitialFullScreenVideoADListener, AdStateListener adStateListener, String spareType, String adZoneId,String uuID, AdResponse ad, int errorTime) {
        super(context);
        this.context = context;
        this.kjInterstitialFullScreenVideoADListener = kjInterstitialFullScreenVideoADListener;
        this.adStateListener =adStateListener;
        this.spareType = spareType;
        this.adZoneId = adZoneId;
        this.uuID = uuID;
        this.adResponse = ad;
        this.errorTime = errorTime;
        initAd();
    }

    private void XmlView(){
        RelativeLayout.LayoutParams rl_layoutParams_close=new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligns the close button to the right; with no vertical rule it sits at the top.
        rl_layoutParams_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


        layout_AD = new RelativeLayout(context);
        iv_screen_close = new ImageView(context);
        iv_screen_close.setImageDrawable(context.getResources().getDrawable(R.drawable.bravonor_sdk_close));
        iv_screen_close.setLayoutParams(rl_layoutParams_close);

        iv_interstitial = new ImageView(context);
        iv_interstitial.setAdjustViewBounds(true);
        // The image is GlobalConstants.Width pixels wide, and setAdjustViewBounds with a
        // wrap-content height lets the height follow the image's aspect ratio.
        RelativeLayout.LayoutParams rl_layoutParams=new RelativeLayout.LayoutParams
                (GlobalConstants.Width, RelativeLayout.LayoutParams.WRAP_CONTENT);

        iv_interstitial.setLayoutParams(rl_layoutParams);

        ViewGroup imageParent = (ViewGroup) iv_interstitial.getParent();
        if (imageParent != null) {
            imageParent.removeAllViews();
        }
        ViewGroup closeParent = (ViewGroup) iv_screen_close.getParent();
        if (closeParent != null) {
            closeParent.removeAllViews();
        }
        // The image is added first and the close button second, so the button is drawn over the
        // image.
        layout_AD.addView(iv_interstitial);
        layout_AD.addView(iv_screen_close);
        setContentView(layout_AD);
    }
    private void initAd(){
        // The views must exist before initView loads into iv_interstitial and before listeners are
        // attached to them.
        XmlView();
        initView();
        iv_screen_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the ad listeners receive onAdDismiss.
                dismiss();
            }
        });
        iv_interstitial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(linstener!=null) {
                    linstener.onAdClick();
                }
                if (null != kjInterstitialFullScreenVideoADListener) {
                    kjInterstitialFullScreenVideoADListener.onAdClick();
                }
                // This is reported on every click, whichever ad listener was set.
                adStateListener.click("kj", "", "inScreen");
                // A value of "1" from isDownApp downloads from the click URL; any other value,
                // null included, opens AppActivity with the URL and the title as extras.
                if ("1".equals(adResponse.isDownApp())) {
                    FileInfo fileInfo = new FileInfo(adResponse.getAdId(), adResponse.getClickUrl(), adResponse.getAppName(),
                            0L, 0L, adResponse.getTargetPack());
                    download.down(context, fileInfo);
                } else {
                    // context is an Activity, so startActivity works from it without a new-task
                    // flag.
                    Intent intent = new Intent(context, AppActivity.class);
                    intent.putExtra("bravonor_adUrl", adResponse.getClickUrl());
                    intent.putExtra("bravonor_adTitle", adResponse.getTitle());
                    context.startActivity(intent);
                }
            }
        });

    }
    private void initView() {
        // Glide.with throws when given a destroyed activity, so the load is skipped then, and no
        // load callback fires.
        if (!context.isDestroyed()) {
            // The disk cache keeps the transformed result, and the image is fit-centered within
            // GlobalConstants.Width × GlobalConstants.Height.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter().override(GlobalConstants.Width, GlobalConstants.Height);
            Glide.with(context).load(adResponse.getPicUrl()).apply(options)
                    .listener(this).into(iv_interstitial);
        }
    }

    @Override
    public void dismiss() {
        // The listeners are told after the dialog closes, whether by the close button or by any
        // other call to dismiss.
        super.dismiss();
        if (null!=linstener) {
            linstener.onAdDismiss();
        }
        if (null != kjInterstitialFullScreenVideoADListener) {
            kjInterstitialFullScreenVideoADListener.onAdDismiss();
        }
    }

    /**
     * The interstitial listener is told only when spareType is empty. The video listener and
     * adStateListener are always told. A null exception is reported as "bravonor_AD_ERROR".
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        if (null != e) {
            if ("".equals(spareType)) {
                if (null!=linstener) {

                    linstener.onFailed(e.getMessage());
                }
            }
            if (null != kjInterstitialFullScreenVideoADListener) {
                kjInterstitialFullScreenVideoADListener.onFailed(e.getMessage());
            }
            adStateListener.error("kj", e.getMessage(), spareType, "", "", errorTime);
        } else {
            if ("".equals(spareType)) {
                if (null!=linstener) {
                    linstener.onFailed("bravonor_AD_ERROR");
                }
            }
            if (null != kjInterstitialFullScreenVideoADListener) {
                kjInterstitialFullScreenVideoADListener.onFailed("bravonor_AD_ERROR");
            }
            adStateListener.error("kj", "bravonor_AD_ERROR", spareType, "", "", errorTime);
        }
        // Returning false lets Glide go on with its default failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Completion goes only to the ad listeners; adStateListener is not told.
        if (null != linstener) {
            linstener.onAdLoadComplete();
        }
        if (null != kjInterstitialFullScreenVideoADListener) {
            kjInterstitialFullScreenVideoADListener.onAdLoadComplete();
        }
        // Returning false lets Glide set the image into iv_interstitial.
        return false;
    }

    @Override
    public void show() {
        // The window settings below are applied again on every show.
        super.show();
        //设置dialog宽度铺满屏幕,高度自适应
        Window window =getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.0f;// 背景不变暗
        setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失

        // A null background removes the dialog's default window drawable, so only the ad views
        // show.
        window.setBackgroundDrawable(null);

        attributes.width =WindowManager.LayoutParams.MATCH_PARENT;

        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Changes to attributes take effect only once they are passed back here.
        window.setAttributes(attributes);
    }
}
