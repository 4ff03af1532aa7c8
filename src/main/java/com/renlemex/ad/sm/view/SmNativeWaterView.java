/*
 * Renders one native ad in a card-style layout and picks one of four layouts from the ad's
 * template number. It reports show, click and close events. The constructor that takes an ad
 * stores the ad, config and callback before setupView runs, because setupView reads them to size
 * images from the configured width and to bind content. Visibility changes start and stop a per-ad
 * view timer in ViewCountManager. Taps on the content area reach the callback once and
 * AdClickManager every time, and the close icon passes the same callback to closeView.
 */
package com.renlemex.ad.sm.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ad.popup.AdInfoConverter;
import ad.popup.ViewCountManager;

import com.bumptech.glide.Glide;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.R;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.api.InnerAdContentApi;
import com.sm.lib.image.ImageManager;

import sdk.sm.ad.click.AdClickManager;
import sdk.core.ad.view.support.BannerBitmapTarget;

public class SmNativeWaterView extends BaseSmNativeView implements View.OnClickListener {

    /**
     * context holds the application context, used for inflation and image loading; activity keeps
     * the Activity itself for view timing and click handling.
     */
    public Context context;
    public Activity activity;
    /**
     * Both flags are one-shot guards: each is cleared the first time its callback fires, so
     * onClick and onShow reach the callback at most once per view instance.
     */
    public boolean clickable = true;
    public boolean showReported = true;

    public ImageView closeImage; // 右上 “x” 关闭按钮
    public FrameLayout fragmentLayout;
    public CardView cardView;
    public SmAdMantleView mantleView;

    /**
     * Target width in pixels, copied from the config; every template derives its image height from
     * it, and it stays 0 when no config was given.
     */
    public float width = 0;

    public ImageView otherImage;

    //第一种自定义样式
    public ImageView oneImage; // 大图素材
    public ImageView iconImage; // ICON 素材
    public TextView titleView;
    public TextView desView;
    public TextView buttonText;


    public InnerAdContentApi.SmAdInfoBean adInfo;

    public QqjNativeCallback callback;

    public QqjAdConf config;

    public SmNativeWaterView(@NonNull Activity context, InnerAdContentApi.SmAdInfoBean smAdInfoBean,
                             QqjAdConf iAdConfig, QqjNativeCallback nativeCallback) {
        super(context);
        this.adInfo = smAdInfoBean;
        this.callback = nativeCallback;
        this.config = iAdConfig;
        // Must come after the three assignments above, because setupView reads config and adInfo
        // while binding.
        setupView(context);
    }

    public SmNativeWaterView(@NonNull Activity context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public SmNativeWaterView(@NonNull Activity context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }


    private void setupView(Activity context) {
        this.activity = context;
        this.context = context.getApplicationContext();

        // Inflating with this as the root attaches the layout's views as children of this view, so
        // the findViewById calls below can find them.
        LayoutInflater.from(this.context).inflate(R.layout.qqj_sdk_sm_nativewater_view_layout, this);

        this.closeImage = findViewById(R.id.sm_nativewater_closeiv);
        this.fragmentLayout = findViewById(R.id.fraglayout_sm_nativewater);
        this.cardView = findViewById(R.id.cardview_sm_nativewater);
        this.mantleView = findViewById(R.id.smad_maltle_sm_nativewater);

        // The two AttributeSet constructors assign neither config nor adInfo, so they only
        // inflate the views.
        width = config != null ? config.getWidth() : 0;

        otherImage = findViewById(R.id.iv_oother_sm_nativewater);
        oneImage = findViewById(R.id.iv_one_sm_nativewater);
        titleView = findViewById(R.id.tv_title_sm_nativewater);
        desView = findViewById(R.id.tv_des_sm_nativewater);
        iconImage = findViewById(R.id.sm_nativewater_icom);
        fragmentLayout.setOnClickListener(this);

        buttonText = findViewById(R.id.sm_nativewater_btn_tv);
        closeImage.setOnClickListener(this);

        // Default button label, set before the adInfo check so it holds for every template; the
        // banner template replaces it when the ad supplies a non-empty button name.
        buttonText.setText("立即下载");
        // With no ad, only the default layout and label remain and nothing is bound.
        if (adInfo == null) {
            return;
        }

        // 根据模版类型进行内容展示
        int template = adInfo.template;

        // 垂直图片
        if (template == 1) {
            // Template numbers 1, 2, 4 and 5 each pick one binder; any other number, such as 3,
            // leaves the inflated default layout with only the button label set.
            bindVerticalTemplate();
        }

        // 横向图片
        else if (template == 2) {
            bindHorizontalTemplate();
        }

        // 蒙层
        else if (template == 4) {
            bindMantleTemplate();
        }

        // banner
        else if (template == 5) {
            bindBannerTemplate();
        }

    }


    /**
     * Hides the card, sizes the full image to portrait 9:16 and shows the overlay view for the
     * same ad; for example, width 360 gives 360 / 9 * 16 = 640.
     */
    private void bindMantleTemplate() {
        // 不需要显示默认视图
        cardView.setVisibility(GONE);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        frameLayoutParams.width = (int) width;
        frameLayoutParams.height = (int) (width / 9f * 16);
        this.otherImage.setLayoutParams(frameLayoutParams);

        ImageManager.loadImage(this.context, adInfo.ad_img, otherImage, 0, 0);

        mantleView.setVisibility(VISIBLE);
        mantleView.setInfo(adInfo);
    }


    /**
     * Landscape variant with no overlay: width 360 gives 360 / 16 * 9 = 202.5, and the int cast
     * truncates it to 202.
     */
    private void bindHorizontalTemplate() {
        // 不需要显示默认视图
        cardView.setVisibility(GONE);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        frameLayoutParams.width = (int) width;
        frameLayoutParams.height = (int) (width / 16f * 9);
        this.otherImage.setLayoutParams(frameLayoutParams);

        ImageManager.loadImage(this.context, adInfo.ad_img, otherImage, 0, 0);
    }


    /**
     * Same 9:16 sizing and image load as the mantle template, but the overlay view is left with
     * the visibility the layout gave it.
     */
    private void bindVerticalTemplate() {
        // 不需要显示默认视图
        cardView.setVisibility(GONE);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        frameLayoutParams.width = (int) width;
        frameLayoutParams.height = (int) (width / 9f * 16);
        this.otherImage.setLayoutParams(frameLayoutParams);
        ImageManager.loadImage(this.context, adInfo.ad_img, otherImage, 0, 0);
    }


    /**
     * Keeps the card and hides the full image instead, then fills the title, description, icon and
     * card image; 0.5625 is 9/16, so width 360 gives 202.
     */
    private void bindBannerTemplate() {
        // 不需要显示默认视图
        otherImage.setVisibility(GONE);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        linearLayoutParams.width = (int) width;
        linearLayoutParams.height = (int) (width * 0.5625);
        this.oneImage.setLayoutParams(linearLayoutParams);

        // 固定模版的标题和素材图片
        titleView.setText(adInfo.adTitle);
        // Joined with two spaces; Java string concatenation writes a null field as the text
        // "null".
        desView.setText(adInfo.app_name + "  " + adInfo.ad_desc);

        // 按钮文案
        if (!TextUtils.isEmpty(adInfo.ad_btn_name)) {
            buttonText.setText(adInfo.ad_btn_name);
        }

        ImageManager.loadImage(this.context, adInfo.app_icon, iconImage, 0, 0);
        ImageManager.loadImage(this.context, adInfo.ad_img, oneImage, 0, 0);

        // The same ad image is loaded again as a Bitmap through Glide, after addHttpScheme adjusts
        // the URL, and delivered to a BannerBitmapTarget that holds this view.
        Glide.with(context).asBitmap()
                .load(ImageManager.addHttpScheme(adInfo.ad_img))
                .into(new BannerBitmapTarget(this));
    }


    /**
     * onShow is sent only on the first VISIBLE change. The view timer, keyed by the ad id as a
     * string, starts on each VISIBLE and stops on INVISIBLE or GONE. The framework also calls this
     * when an ancestor's visibility changes.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (adInfo == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            if (callback != null && showReported) {
                showReported = false;
                callback.onShow();
            }
            // The "" + id conversion yields the same string key that stopTimer below uses.
            ViewCountManager.getInstance().startTimer(activity.getApplicationContext(), "" + adInfo.id, adInfo.contentId, 1);
        } else {
            ViewCountManager.getInstance().stopTimer("" + adInfo.id);
        }
    }


    @Override
    public void release() {

    }

    /**
     * A tap on the content area fires the callback at most once but opens the ad through
     * AdClickManager on every tap while adInfo exists; a tap on the close icon closes the view
     * through the base class.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fraglayout_sm_nativewater) {
            if (callback != null && clickable) {
                clickable = false;
                callback.onClick();
            }
            if (adInfo != null) {
                AdClickManager.getInstance().handleClick(activity, AdInfoConverter.toAdInfo(adInfo));
            }
        } else if (view.getId() == R.id.sm_nativewater_closeiv) {
            closeView(callback);
        }
    }
}
