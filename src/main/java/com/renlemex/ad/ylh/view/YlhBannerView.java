/*
 * Shows one native ad from a NativeUnifiedADData object as a banner inside a NativeAdContainer.
 * The constructor first inflates the layout and looks up its views, then binds the ad. Binding
 * registers the image and root layout as click targets, fills title, description and action label,
 * loads the image, sizes the card from the screen width and attaches an event listener. The close
 * button only forwards to the banner callback; this view does not remove itself.
 */
package com.renlemex.ad.ylh.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.R;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.util.QqjDeviceUtils;
import com.renlemex.util.QqjScreenUtils;
import com.sm.lib.image.ImageManager;

import internal.qqj.ad.ylh.listener.YlhBannerAdListener;

import java.util.ArrayList;
import java.util.List;

public class YlhBannerView extends NativeAdContainer implements View.OnClickListener {
    public Context context;
    public NativeUnifiedADData adData;
    public ImageView adImage;
    public TextView titleView;
    public TextView descView;
    public CardView cardView;
    public TextView actionButton;
    public int displayMode = 1;
    public QqjAdConf adConf;
    public QqjBannerCallback callback;

    public YlhBannerView(Context context, NativeUnifiedADData adData, QqjAdConf adConf, QqjBannerCallback callback) {
        super(context);
        this.context = context;
        this.adData = adData;
        this.adConf = adConf;
        this.callback = callback;
        // initViews must run first, because setYhlData writes into the views it looks up.
        initViews();
        setYhlData();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.qqj_sdk_ylh_banner_layout, this);
        adImage = findViewById(R.id.iv_ylh_bannerview);
        titleView = findViewById(R.id.tv_title_ylh_bannerview);
        descView = findViewById(R.id.tv_des_ylh_bannerview);
        cardView = findViewById(R.id.cardview_ylh_bannerview);
        actionButton = findViewById(R.id.tv_btn_ylh_bannerview);
        View tvClose = findViewById(R.id.tv_close_ylh_bannerview);
        tvClose.setOnClickListener(this);
        // The white set here is replaced at once by adConf's background colour in applyTextColors,
        // so the config colour is what shows.
        findViewById(R.id.lay_ylh_bannerview).setBackgroundColor(getResources().getColor(R.color.ffffff));
        applyTextColors();
    }

    private void applyTextColors() {
        if (titleView != null) {
            titleView.setTextColor(adConf.getTitleColor());
            descView.setTextColor(adConf.getDescColor());
            findViewById(R.id.lay_ylh_bannerview).setBackgroundColor(adConf.getBgColor());
        }
    }

    private void adjustCardLayout() {
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Card height is one sixth of the screen width minus 10dp, and the width keeps 16:9; for a
        // 1080px screen where 10dp is 30px, height is 180 - 30 = 150 and width is (int)(150 / 9.0
        // * 16.0) = 266.
        int height = QqjDeviceUtils.getScreenWidth(context) / 6 - QqjScreenUtils.dpToPx(context, 10);
        cardParams.height = height;
        cardParams.width = (int) (height / 9.0 * 16.0);
        cardParams.addRule(RelativeLayout.CENTER_VERTICAL);
        cardParams.leftMargin = QqjScreenUtils.dpToPx(context, 7);
        cardView.setLayoutParams(cardParams);
    }

    private void setAdListener(NativeUnifiedADData nativeUnifiedADData) {
        nativeUnifiedADData.setNativeAdEventListener(new YlhBannerAdListener(this,nativeUnifiedADData));
    }

    /**
     * Static and given the button and data explicitly, so it can relabel a button without a banner
     * instance. Ads that are not app ads always read "浏览". For app ads the status code picks a
     * fixed label, and an unlisted code falls back to "浏览".
     */
    public static void updateAdAction(TextView actionButton, NativeUnifiedADData adData) {
        if (actionButton == null) {
            return;
        }
        if (!adData.isAppAd()) {
            actionButton.setText("浏览");
            return;
        }
        switch (adData.getAppStatus()) {
            case 0:
                actionButton.setText("下载");
                break;
            case 1:
                actionButton.setText("启动");
                break;
            case 2:
                actionButton.setText("更新");
                break;
            case 4:
                // Status 4 shows the progress number with a percent sign, e.g. 37 becomes "37%".
                actionButton.setText(adData.getProgress() + "%");
                break;
            case 8:
                actionButton.setText("安装");
                break;
            case 16:
                actionButton.setText("下载失败，重新下载");
                break;
            default:
                actionButton.setText("浏览");
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Only the close view is given this listener here; any other id does nothing.
        if (vid == R.id.tv_close_ylh_bannerview) {
            if (callback != null) callback.onClose();
        }
    }

    public void setYhlData() {
        if (context == null) {
            return;
        }
        List<View> clickableViews = new ArrayList<>();
        List<View> customViews = new ArrayList<>();
        clickableViews.add(adImage);
        clickableViews.add(findViewById(R.id.lay_ylh_bannerview));
        // Binds the ad to this container with only the image and the root layout as clickable
        // views, an empty custom-view list and a null layout-params argument.
        adData.bindAdToView(context, this, null, clickableViews, customViews);

        titleView.setText(adData.getTitle());
        descView.setText(adData.getDesc());
        YlhBannerView.updateAdAction(actionButton, adData);
        ImageManager.loadImage(context, adData.getImgUrl(), adImage, 0, 0);  // 加载图片
        adjustCardLayout();
        // The listener is attached last, after the views are filled, and gets this banner and the
        // same ad object.
        setAdListener(adData);
    }

}
