/*
 * Builds an image ad card: init looks up the child views, sizes the ad image to the screen width,
 * wires clicks and, when a bean was passed to the constructor, fills the texts and loads the image
 * and icon. Taps on the ad body report to the AdListener and then act on jump type "2" (browser)
 * or "4" (download, with a confirm dialog off Wi‑Fi), while taps on the close icon only report
 * onCloseClick. The dialog, download and focus listener classes each receive this view, and the
 * static access methods expose its ad data, context, image views and download call to them.
 */
package com.pelsavo.novel.utils.adver.sm.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privalix.baseapplib.BaseApplication;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.adver.sm.bean.SmAdInfoBean;

import app.image.loader.core.helper.ImageLoader;
import app.novel.base.utils.adver.feed.callback.AdListener;
import app.novel.base.utils.adver.feed.listener.FocusChangeListener;
import app.novel.base.utils.adver.feed.listener.NativeWaterDialogListener;
import app.novel.base.utils.adver.feed.listener.WaterDownloadCallback;
import app.novel.base.utils.common.DeviceMetrics;
import app.novel.base.utils.common.NetworkUtils;
import app.novel.base.utils.download.ApkDownloader;

/**
 * 带关闭按钮的原生水印广告图片广告
 */

public class SmNativeWaterView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public SmAdInfoBean adInfo;
    public AdListener adListener;
    /**
     * icom holds the app icon and iv the main ad image; both are looked up in init and are filled
     * only when adInfo is already set at that point.
     */
    public ImageView closeIv,icom,iv;
    public LinearLayout linearLayout;
    public TextView titleTv;
    public TextView msgTv;

    public SmNativeWaterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SmNativeWaterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Only this constructor sets adInfo before init runs, so it is the only one that fills the
     * texts and images; the XML constructors leave them as laid out.
     */
    public SmNativeWaterView(Context context, SmAdInfoBean adInfo) {
        super(context);
        this.context = context;
        this.adInfo = adInfo;
        init();
    }

    // 供外部回调类读取广告信息
    public static SmAdInfoBean accessAdInfo(SmNativeWaterView view) {
        return view.adInfo;
    }

    // 供外部回调类读取上下文
    public static Context accessContext(SmNativeWaterView view) {
        return view.context;
    }

    // 供外部回调类读取广告图控件
    public static ImageView accessImageView(SmNativeWaterView view) {
        return view.iv;
    }

    // 供外部回调类读取图标控件
    public static ImageView accessIconView(SmNativeWaterView view) {
        return view.icom;
    }

    // 供外部回调类发起下载
    public static void accessLoadApk(SmNativeWaterView view, SmAdInfoBean bean) {
        view.loadApk(bean);
    }

    public final void init() {
        LayoutInflater.from(context).inflate(R.layout.sm_nativewater_view_layout, this);
        closeIv = findViewById(R.id.sm_nativewater_closeiv);//关闭按钮
        linearLayout = findViewById(R.id.hhklay_lay);
        iv = findViewById(R.id.sm_nativewater_iv);
        titleTv = findViewById(R.id.sm_nativewater_title_tv);
        msgTv = findViewById(R.id.sm_nativewater_des_tv);
        icom = findViewById(R.id.sm_nativewater_icom);
        
        // The ad body and the close icon share this view as their listener, and onClick tells them
        // apart by id.
        findViewById(R.id.sm_nativewater_ad_layout).setOnClickListener(this);//点击事件
        TextView textView = findViewById(R.id.sm_nativewater_btn_tv);
        closeIv.setOnClickListener(this);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image width is the screen width minus 15dp on each side; e.g. a 1080px screen where
        // 15dp is 45px gives 1080 - 90 = 990px.
        int widthImg = (int) (DeviceMetrics.getInstance(context).screenWidth - ScreenUtils.dpToPx(15) * 2);
        // The height is 0.5625 (9/16) of that width, truncated to an int: 990 * 0.5625 = 556.875
        // becomes 556px.
        layoutParams2.height = (int) (widthImg * 0.5625);//0.5625是根据具体的宽高比例确定的
        iv.setLayoutParams(layoutParams2);
        if (adInfo != null) {
            // The close flag is read only here, so setting it on the bean later does not hide the
            // icon.
            if (adInfo.isXXgone()){
                closeIv.setVisibility(GONE);
            }
            // The title view shows the ad description, not ad_title, and the message view shows
            // the app name.
            titleTv.setText(adInfo.getAd_desc());
            msgTv.setText(adInfo.getApp_name());
            textView.setText(adInfo.getAd_btn_name());
            
            ImageLoader.load(6, context, adInfo.getAd_img(), iv);
            ImageLoader.load(6, context, adInfo.getApp_icon(), icom);
        }
        setOnFocusChangeListener(new FocusChangeListener(this));
    }

    public void applyPadding() {
        if (linearLayout != null) {
            // Adds 15dp of left and right padding to the container, leaving top and bottom at 0;
            // it does nothing if that view was not found.
            int padding = ScreenUtils.dpToPx(15);
            linearLayout.setPadding(padding, 0, padding, 0);
        }
    }
    public void refreshAdImage() {
        if (adInfo != null) {
            ImageView iv = this.iv;
        }
    }
    @Override
    public void onClick(View view) {
        // The listener is told first and the jump runs after it, so onAdClick fires even for types
        // "1", "3" and unknown values that do nothing.
        if (view.getId() == R.id.sm_nativewater_ad_layout) {//广告内容
            if (adListener != null) {
                adListener.onAdClick();
            }
            //2：跳转浏览器 4:调起下载，其余不处理
            if (adInfo != null) {
                if ("1".equals(adInfo.getJump_type())) {//不处理

                } else if ("2".equals(adInfo.getJump_type())) {//跳转浏览器
                    gotoBrossw(adInfo.getJump_url());
                } else if ("3".equals(adInfo.getJump_type())) {//不处理

                } else if ("4".equals(adInfo.getJump_type())) {//调起下载
                    // The download starts at once only on an exact "NETWORK_WIFI" match; otherwise
                    // the user must confirm in the dialog, whose buttons go to
                    // NativeWaterDialogListener.
                    if ("NETWORK_WIFI".equals(NetworkUtils.getNetType(BaseApplication.getInstance()))) {
                        loadApk(adInfo);
                    } else {

                        MessageDialog messageDialog = new MessageDialog(context);
                        messageDialog.show();
                        messageDialog.setMsgTxt("当前网络为"+NetworkUtils.getNetType(BaseApplication.getInstance()).replace("NETWORK_","")+"网络，开始下载应用？");
                        messageDialog.setState(2);
                        messageDialog.setTitleTxt("温馨提示");
                        messageDialog.setButtonOnClickListener(new NativeWaterDialogListener(this));
                    }
                }
            }
        } else if (view.getId() == R.id.sm_nativewater_closeiv) {//关闭按钮
            if (adListener != null) {
                adListener.onCloseClick();
            }
        }
    }
    public final void gotoBrossw(String url) {
        // A null or empty jump_url ends the tap here, after the listener callback.
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    public final void loadApk(SmAdInfoBean adInfo) {
        BaseApplication.getInstance().showToast("已开始下载");
        // The toast is shown before ApkDownloader gets the bean's URL and app name, and the
        // download reports to WaterDownloadCallback.
        ApkDownloader.download(context, adInfo.getDownload_url(), adInfo.getApp_name(),new WaterDownloadCallback(this));

    }
    public void setAdCallBack(AdListener listener) {
        adListener = listener;
    }
}
