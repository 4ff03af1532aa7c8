/*
 * A RelativeLayout holding one ImageView that shows a kj banner picture loaded with Glide. Banner
 * builds it, passes its adStateListener through setBannerListener and later calls setAdResponse,
 * which starts loadPic. This class is the Glide RequestListener, so a finished load reports a show
 * and a failed load reports an error through that listener, while a tap reports a click once a
 * response is set. setBannerListener has to run before an image loads or is tapped, since
 * stateListener is used without a null check.
 */
package com.bravonor.adsdk.Tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.bean.AdResponse;
import com.bravonor.adsdk.global.GlobalConstants;

public class BannerAd extends RelativeLayout implements RequestListener {

    public BannerAdListener listener;
    public ImageView imageView;
    public Activity activity;
    public String codeZoneId;
    public AdResponse adResponse;
    public AdStateListener stateListener;
    public int adIndex;

    public BannerAd(Activity activity, String codeZoneId, String sparType, BannerAdListener listener, int adIndex) {
        super(activity);
        this.activity = activity;
        // Holds the spare type passed in, not the zone id; an empty value means no spare source,
        // so load failures also go straight to the host.
        this.codeZoneId = sparType;
        this.listener = listener;
        this.adIndex = adIndex;
        // For a destroyed activity no ImageView is made, and loadPic then stops at its own
        // destroyed check.
        if (!activity.isDestroyed()) {
            initView();
        }
    }


    public void loadPic() {
        if (!activity.isDestroyed()) {
            if (adResponse != null) {
                RequestOptions options = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(activity).load(adResponse.getPicUrl()).listener(this).apply(options).into(imageView);
            }
        }
    }

    private void initView() {
        imageView = new ImageView(activity);
        // Full constant width and a third of the constant height, e.g. a height of 1920 gives 640.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(GlobalConstants.Width, GlobalConstants.Height / 3));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adResponse != null) {
                    listener.onAdClick();
                    //开佳广告点击
                    stateListener.click("kj","", "banner");
                }
            }
        });
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // A finishing activity suppresses both the host callback and the error report.
        if (!activity.isFinishing()) {
            if (e != null) {
                if ("".equals(codeZoneId)) {
                    listener.onFailed(e.getMessage());
                }
                stateListener.error("kj", e.getMessage(), codeZoneId, "", "", adIndex);
            } else {
                if ("".equals(codeZoneId)) {
                    listener.onFailed("bravonor_AD_ERROR");
                }
                stateListener.error("kj", "bravonor_AD_ERROR", codeZoneId, "", "", adIndex);
            }
        }
        // Returning false lets Glide go on with its default handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // A finishing activity suppresses both the host callback and the show report.
        if (!activity.isFinishing()) {
            listener.onAdShow();
            stateListener.show("kj","", "banner");
        }
        return false;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = null;
        this.adResponse = adResponse;
        loadPic();
    }

    public void setBannerListener(AdStateListener listener) {
        this.stateListener = listener;
    }

    public static AdResponse getAdResponse(BannerAd ad) {
        return ad.adResponse;
    }

    public static AdStateListener getStateListener(BannerAd ad) {
        return ad.stateListener;
    }

    public static BannerAdListener getListener(BannerAd ad) {
        return ad.listener;
    }
}
